// Stand-in for XXPermissions' OnPermissionPageCallback (com.hjq.permissions), which no registry
// here serves: the outcome after the user comes back from the app's settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    void onGranted();

    default void onDenied() {
    }
}
