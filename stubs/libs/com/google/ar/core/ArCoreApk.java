// Stand-in for ARCore's ArCoreApk (com.google.ar.core), ARCore's device and engine being unable to
// run here. The stand-in engine ships with the app, so it is always installed; whether the device
// is supported is the Java system property "scan.arcore.supported" (default true).
package com.google.ar.core;

import android.app.Activity;
import android.content.Context;

import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException;

public final class ArCoreApk {

    public enum InstallStatus {
        INSTALLED,
        INSTALL_REQUESTED
    }

    public enum Availability {
        SUPPORTED_INSTALLED,
        UNSUPPORTED_DEVICE_NOT_CAPABLE;

        public boolean isSupported() {
            return this == SUPPORTED_INSTALLED;
        }
    }

    private static final ArCoreApk INSTANCE = new ArCoreApk();

    private ArCoreApk() {
    }

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    public Availability checkAvailability(Context context) {
        return isDeviceSupported() ? Availability.SUPPORTED_INSTALLED
                : Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }

    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall)
            throws UnavailableDeviceNotCompatibleException,
            UnavailableUserDeclinedInstallationException {
        if (!isDeviceSupported()) {
            throw new UnavailableDeviceNotCompatibleException();
        }
        return InstallStatus.INSTALLED;
    }

    static boolean isDeviceSupported() {
        return Boolean.parseBoolean(System.getProperty("scan.arcore.supported", "true"));
    }
}
