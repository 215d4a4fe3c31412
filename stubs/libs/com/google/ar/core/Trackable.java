// Stand-in for ARCore's Trackable (com.google.ar.core), ARCore's device and engine being unable to
// run here: something a hit test can land on.
package com.google.ar.core;

public interface Trackable {

    TrackingState getTrackingState();
}
