// Stand-in for ARCore's Frame (com.google.ar.core), ARCore's device and engine being unable to run
// here. A hit test lands on a virtual plane 0.5 m in front of the camera: the ray through the
// tapped pixel (pinhole camera, see Camera) meets it at depth 0.5 m. The display rotation is
// ignored. Without a display size, or while the camera is not tracking, nothing is hit.
package com.google.ar.core;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class Frame {

    static final float HIT_DEPTH_METERS = 0.5f;

    private final Session session;
    private final Camera camera;
    private final long timestamp;

    Frame(Session session, long timestamp) {
        this.session = session;
        this.camera = new Camera(session);
        this.timestamp = timestamp;
    }

    public Camera getCamera() {
        return camera;
    }

    /** The time of this frame in ns. */
    public long getTimestamp() {
        return timestamp;
    }

    public List<HitResult> hitTest(MotionEvent event) {
        return hitTest(event.getX(), event.getY());
    }

    public List<HitResult> hitTest(float x, float y) {
        List<HitResult> hits = new ArrayList<>();
        int width = session.getViewWidth();
        int height = session.getViewHeight();
        if (width <= 0 || height <= 0 || camera.getTrackingState() != TrackingState.TRACKING) {
            return hits;
        }
        float tanHalf = (float) Math.tan(Math.toRadians(Camera.VERTICAL_FOV_DEGREES / 2));
        float rayX = (2f * x / width - 1f) * tanHalf * width / height;
        float rayY = (1f - 2f * y / height) * tanHalf;
        float[] local = {rayX * HIT_DEPTH_METERS, rayY * HIT_DEPTH_METERS, -HIT_DEPTH_METERS};
        Pose cameraPose = camera.getPose();
        Pose hitPose = cameraPose.compose(Pose.makeTranslation(local[0], local[1], local[2]));
        float distance = (float) Math.sqrt(local[0] * local[0] + local[1] * local[1]
                + local[2] * local[2]);
        // Always exactly one hit here; ARCore may return several, nearest first, or none until it
        // has found surfaces.
        hits.add(new HitResult(hitPose, distance, session.getPlane()));
        return hits;
    }
}
