// Stand-in for ARCore's ArCoreApk (com.google.ar.core), ARCore's device and engine being unable to
// run here. What checkAvailability answers is the Java system property "scan.arcore.availability",
// the name of one of ARCore's Availability values (default SUPPORTED_INSTALLED); a session can only
// be made when it is SUPPORTED_INSTALLED.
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
        UNKNOWN_ERROR,
        UNKNOWN_CHECKING,
        UNKNOWN_TIMED_OUT,
        UNSUPPORTED_DEVICE_NOT_CAPABLE,
        SUPPORTED_NOT_INSTALLED,
        SUPPORTED_APK_TOO_OLD,
        SUPPORTED_INSTALLED;

        public boolean isSupported() {
            return this == SUPPORTED_INSTALLED || this == SUPPORTED_NOT_INSTALLED
                    || this == SUPPORTED_APK_TOO_OLD;
        }

        public boolean isUnsupported() {
            return this == UNSUPPORTED_DEVICE_NOT_CAPABLE;
        }

        public boolean isTransient() {
            return this == UNKNOWN_CHECKING;
        }

        public boolean isUnknown() {
            return this == UNKNOWN_ERROR || this == UNKNOWN_CHECKING || this == UNKNOWN_TIMED_OUT;
        }
    }

    private static final ArCoreApk INSTANCE = new ArCoreApk();

    private ArCoreApk() {
    }

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores context; answers from a system property, not the device.
     */
    public Availability checkAvailability(Context context) {
        return availability();
    }

    /** INSTALLED when ARCore is installed; INSTALL_REQUESTED (the store's page) when it can be. */
    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall)
            throws UnavailableDeviceNotCompatibleException,
            UnavailableUserDeclinedInstallationException {
        // Ignores userRequestedInstall and opens no install prompt, so a declined install never
        // throws.
        Availability availability = availability();
        if (!availability.isSupported()) {
            throw new UnavailableDeviceNotCompatibleException();
        }
        return availability == Availability.SUPPORTED_INSTALLED
                ? InstallStatus.INSTALLED : InstallStatus.INSTALL_REQUESTED;
    }

    static Availability availability() {
        return Availability.valueOf(System.getProperty("scan.arcore.availability",
                Availability.SUPPORTED_INSTALLED.name()).trim());
    }
}
