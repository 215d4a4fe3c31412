// Stand-in for ARCore's UnavailableUserDeclinedInstallationException
// (com.google.ar.core.exceptions), ARCore's device and engine being unable to run here: the user
// declined to install ARCore.
package com.google.ar.core.exceptions;

public class UnavailableUserDeclinedInstallationException extends UnavailableException {

    public UnavailableUserDeclinedInstallationException() {
        super("the user declined to install ARCore");
    }
}
