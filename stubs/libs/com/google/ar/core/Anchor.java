// Stand-in for ARCore's Anchor (com.google.ar.core), ARCore's device and engine being unable to run
// here: a fixed pose in the world, tracked until detached.
package com.google.ar.core;

public class Anchor {

    private final Pose pose;
    private volatile TrackingState trackingState = TrackingState.TRACKING;

    Anchor(Pose pose) {
        this.pose = pose;
    }

    /**
     * Pose is fixed here; ARCore updates it as tracking improves.
     */
    public Pose getPose() {
        return pose;
    }

    public TrackingState getTrackingState() {
        return trackingState;
    }

    public void detach() {
        trackingState = TrackingState.STOPPED;
    }
}
