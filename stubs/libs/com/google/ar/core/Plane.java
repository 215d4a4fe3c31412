// Stand-in for ARCore's Plane (com.google.ar.core), ARCore's device and engine being unable to run
// here: the one surface the stand-in knows, an unbounded plane facing the camera at a fixed depth.
package com.google.ar.core;

public class Plane implements Trackable {

    Plane() {
    }

    @Override
    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }

    /** The plane has no edges, so every pose on it is inside. */
    public boolean isPoseInPolygon(Pose pose) {
        return true;
    }
}
