// Stand-in for ARCore's UnavailableDeviceNotCompatibleException (com.google.ar.core.exceptions),
// ARCore's device and engine being unable to run here: the device cannot run AR.
package com.google.ar.core.exceptions;

public class UnavailableDeviceNotCompatibleException extends UnavailableException {

    public UnavailableDeviceNotCompatibleException() {
        super("the device cannot run AR");
    }
}
