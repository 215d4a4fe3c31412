// Stand-in for XXPermissions' IPermissionInterceptor (com.hjq.permissions), which no registry here
// serves: lets the caller handle a denial; by default it passes the denial to the callback.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions,
            List<String> deniedPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
    }

    // Added for TakePhotoMeasureActivity's interceptor: the real API's hook after a request ends.
    default void finishPermissionRequest(Activity activity, List<String> allPermissions,
            boolean skipRequest, OnPermissionCallback callback) {
    }
}
