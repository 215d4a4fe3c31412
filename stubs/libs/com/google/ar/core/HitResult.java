// Stand-in for ARCore's HitResult (com.google.ar.core), ARCore's device and engine being unable to
// run here: where a ray from the camera met a trackable.
package com.google.ar.core;

public class HitResult {

    private final Pose hitPose;
    private final float distance;
    private final Trackable trackable;

    HitResult(Pose hitPose, float distance, Trackable trackable) {
        this.hitPose = hitPose;
        this.distance = distance;
        this.trackable = trackable;
    }

    public Pose getHitPose() {
        return hitPose;
    }

    /** The distance in metres from the camera to the hit. */
    public float getDistance() {
        return distance;
    }

    public Trackable getTrackable() {
        return trackable;
    }

    public Anchor createAnchor() {
        return new Anchor(hitPose);
    }
}
