// Stand-in for ARCore's UnavailableApkTooOldException (com.google.ar.core.exceptions), ARCore's
// device and engine being unable to run here: the installed ARCore is too old.
package com.google.ar.core.exceptions;

public class UnavailableApkTooOldException extends UnavailableException {

    public UnavailableApkTooOldException() {
        super("the installed ARCore is too old");
    }
}
