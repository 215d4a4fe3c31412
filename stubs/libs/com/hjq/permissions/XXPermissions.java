// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves: asks Android for
// runtime permissions through a headless Fragment and reports the outcome to the callbacks.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * XXPermissions checks each permission, special ones such as SYSTEM_ALERT_WINDOW included, with
 * checkSelfPermission in isGranted and getDenied, and request sends them all through the ordinary
 * runtime permission dialog. The XXPermissions library, by contrast, checks and requests such
 * special permissions through their own system APIs and settings pages.
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (permission != null && !permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Calls onGranted(all, true) at once when everything is already granted; otherwise asks the
     * system and reports from the host activity's permission result.
     */
    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
        List<String> requested = new ArrayList<>(permissions);
        if (getDenied(context, requested).isEmpty()) {
            if (callback != null) {
                callback.onGranted(requested, true);
            }
            return;
        }
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("The context is not a FragmentActivity");
        }
        PermissionFragment.request(activity, requested, interceptor, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Opens the app's system settings page; on return reports onGranted() if every permission is
     * granted by then, otherwise onDenied().
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions,
            OnPermissionPageCallback callback) {
        FragmentActivity host = findActivity(activity);
        if (host == null) {
            throw new IllegalArgumentException("The activity is not a FragmentActivity");
        }
        PermissionFragment.openSettings(host, new ArrayList<>(permissions), callback);
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
