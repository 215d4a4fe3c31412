// Stand-in for ARCore's Camera (com.google.ar.core), ARCore's device and engine being unable to run
// here: a pinhole camera fixed at the world origin, looking down -Z, with a 60 degree vertical
// field of view over the display size the session was given.
package com.google.ar.core;

public class Camera {

    static final float VERTICAL_FOV_DEGREES = 60f;

    private final Session session;

    Camera(Session session) {
        this.session = session;
    }

    public TrackingState getTrackingState() {
        return session.isResumed() ? TrackingState.TRACKING : TrackingState.PAUSED;
    }

    public Pose getPose() {
        return Pose.IDENTITY;
    }

    public void getViewMatrix(float[] viewMatrix, int offset) {
        getPose().inverse().toMatrix(viewMatrix, offset);
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        float aspect = session.getViewHeight() > 0
                ? session.getViewWidth() / (float) session.getViewHeight() : 1f;
        android.opengl.Matrix.perspectiveM(dest, offset, VERTICAL_FOV_DEGREES, aspect, near, far);
    }
}
