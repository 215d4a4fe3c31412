// Stand-in for ARCore's UnavailableSdkTooOldException (com.google.ar.core.exceptions), ARCore's
// device and engine being unable to run here: this ARCore SDK is too old.
package com.google.ar.core.exceptions;

public class UnavailableSdkTooOldException extends UnavailableException {

    public UnavailableSdkTooOldException() {
        super("this ARCore SDK is too old");
    }
}
