// Part of the XXPermissions stand-in (com.hjq.permissions), which no registry here serves: a
// headless Fragment that asks the system for permissions, or opens the app's settings page, and
// hands the outcome to the caller's callbacks. Not called by the app directly.
package com.hjq.permissions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> onPermissionResult());
    private final ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> onSettingsResult());

    private List<String> permissions;
    private IPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private boolean settingsMode;
    private boolean started;

    static void request(FragmentActivity activity, List<String> permissions,
            IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        attach(activity, fragment);
    }

    static void openSettings(FragmentActivity activity, List<String> permissions,
            OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.pageCallback = callback;
        fragment.settingsMode = true;
        attach(activity, fragment);
    }

    private static void attach(FragmentActivity activity, PermissionFragment fragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) {
            return;
        }
        started = true;
        if (permissions == null) {
            // Re-created by the system without its request: nothing to report to.
            detach();
            return;
        }
        if (settingsMode) {
            // This stub always opens the app's details settings page, whatever the permissions
            // are. The XXPermissions library instead picks a settings page that matches the
            // requested permissions, such as the overlay page, and falls back to the details page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null));
            try {
                settingsLauncher.launch(intent);
            } catch (ActivityNotFoundException e) {
                onSettingsResult();
            }
        } else {
            permissionLauncher.launch(permissions.toArray(new String[0]));
        }
    }

    private void onPermissionResult() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<String> denied = XXPermissions.getDenied(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        detach();
        if (interceptor != null) {
            interceptor.finishPermissionRequest(activity, permissions, false, callback);
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(granted, true);
            }
            return;
        }
        boolean doNotAskAgain = false;
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                doNotAskAgain = true;
                break;
            }
        }
        if (interceptor != null) {
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain,
                    callback);
        } else if (callback != null) {
            callback.onDenied(denied, doNotAskAgain);
        }
        if (!granted.isEmpty() && callback != null) {
            callback.onGranted(granted, false);
        }
    }

    private void onSettingsResult() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean allGranted = XXPermissions.getDenied(activity, permissions).isEmpty();
        detach();
        if (pageCallback == null) {
            return;
        }
        if (allGranted) {
            pageCallback.onGranted();
        } else {
            pageCallback.onDenied();
        }
    }

    private void detach() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this)
                    .commitAllowingStateLoss();
        }
    }
}
