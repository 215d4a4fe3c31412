// Stand-in for ARCore's UnavailableException (com.google.ar.core.exceptions), ARCore's device and
// engine being unable to run here: the base of the reasons AR cannot start.
package com.google.ar.core.exceptions;

public class UnavailableException extends Exception {

    public UnavailableException(String message) {
        super(message);
    }
}
