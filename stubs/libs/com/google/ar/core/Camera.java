// Stand-in for ARCore's Camera (com.google.ar.core), ARCore's device and engine being unable to run
// here: a pinhole camera looking down -Z, with a 60 degree vertical field of view over the display
// size the session was given. It stands at the world origin unless the device has been moved: the
// Java system property "scan.arcore.camera" is then its position "x,y,z" in metres.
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
        String position = System.getProperty("scan.arcore.camera", "");
        if (position.trim().isEmpty()) {
            return Pose.IDENTITY;
        }
        String[] xyz = position.split(",");
        return Pose.makeTranslation(Float.parseFloat(xyz[0].trim()), Float.parseFloat(xyz[1].trim()),
                Float.parseFloat(xyz[2].trim()));
    }

    public void getViewMatrix(float[] viewMatrix, int offset) {
        getPose().inverse().toMatrix(viewMatrix, offset);
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        float aspect = session.getViewHeight() > 0
                ? session.getViewWidth() / (float) session.getViewHeight() : 1f;
        // A fixed 60 degree view here; ARCore takes the projection from the device camera.
        android.opengl.Matrix.perspectiveM(dest, offset, VERTICAL_FOV_DEGREES, aspect, near, far);
    }
}
