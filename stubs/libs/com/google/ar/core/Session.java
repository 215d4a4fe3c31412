// Stand-in for ARCore's Session (com.google.ar.core), ARCore's device and engine being unable to
// run here: a camera (see Camera) whose frames hit a virtual plane (see Frame). It can only be made
// where ArCoreApk reports ARCore as supported and installed.
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;

public class Session {

    private final Plane plane = new Plane();
    private volatile boolean resumed;
    private volatile boolean closed;
    private volatile int viewWidth;
    private volatile int viewHeight;

    public Session(Context context) throws UnavailableArcoreNotInstalledException,
            UnavailableApkTooOldException, UnavailableSdkTooOldException,
            UnavailableDeviceNotCompatibleException {
        ArCoreApk.Availability availability = ArCoreApk.availability();
        if (availability == ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED) {
            throw new UnavailableArcoreNotInstalledException();
        } else if (availability == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD) {
            throw new UnavailableApkTooOldException();
        } else if (availability != ArCoreApk.Availability.SUPPORTED_INSTALLED) {
            throw new UnavailableDeviceNotCompatibleException();
        }
    }

    public void configure(Config config) {
        // The config is ignored here; ARCore applies it to the session.
        checkOpen();
    }

    public void resume() throws CameraNotAvailableException {
        checkOpen();
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void close() {
        resumed = false;
        closed = true;
    }

    /** The texture the camera image would be drawn to; there is no camera image here. */
    public void setCameraTextureName(int textureId) {
        checkOpen();
    }

    /** The rotation is ignored; the size is the view the frames' hit tests map taps from. */
    public void setDisplayGeometry(int displayRotation, int widthPx, int heightPx) {
        viewWidth = widthPx;
        viewHeight = heightPx;
    }

    public Frame update() throws CameraNotAvailableException {
        checkOpen();
        if (!resumed) {
            // ARCore throws SessionPausedException here; this stub throws IllegalStateException
            // instead.
            throw new IllegalStateException("The session is paused");
        }
        return new Frame(this, System.nanoTime());
    }

    boolean isResumed() {
        return resumed && !closed;
    }

    int getViewWidth() {
        return viewWidth;
    }

    int getViewHeight() {
        return viewHeight;
    }

    Plane getPlane() {
        return plane;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("The session has been closed");
        }
    }
}
