// Stand-in for ARCore's CameraNotAvailableException (com.google.ar.core.exceptions), ARCore's
// device and engine being unable to run here: the camera could not be opened.
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {

    public CameraNotAvailableException() {
        super("the camera is not available");
    }
}
