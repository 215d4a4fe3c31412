// Stand-in for ARCore's UnavailableArcoreNotInstalledException (com.google.ar.core.exceptions),
// ARCore's device and engine being unable to run here: ARCore is not installed.
package com.google.ar.core.exceptions;

public class UnavailableArcoreNotInstalledException extends UnavailableException {

    public UnavailableArcoreNotInstalledException() {
        super("ARCore is not installed");
    }
}
