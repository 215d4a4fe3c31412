// Stand-in for ARCore's Pose (com.google.ar.core), ARCore's device and engine being unable to run
// here: a rigid transform, a translation in metres plus a unit rotation quaternion (x, y, z, w).
package com.google.ar.core;

public class Pose {

    public static final Pose IDENTITY = new Pose(new float[] {0, 0, 0}, new float[] {0, 0, 0, 1});

    private final float tx;
    private final float ty;
    private final float tz;
    private final float qx;
    private final float qy;
    private final float qz;
    private final float qw;

    public Pose(float[] translation, float[] rotation) {
        tx = translation[0];
        ty = translation[1];
        tz = translation[2];
        qx = rotation[0];
        qy = rotation[1];
        qz = rotation[2];
        qw = rotation[3];
    }

    public static Pose makeTranslation(float tx, float ty, float tz) {
        return new Pose(new float[] {tx, ty, tz}, new float[] {0, 0, 0, 1});
    }

    public float tx() {
        return tx;
    }

    public float ty() {
        return ty;
    }

    public float tz() {
        return tz;
    }

    public float[] getTranslation() {
        return new float[] {tx, ty, tz};
    }

    /** This pose applied after the other one: first other, then this. */
    public Pose compose(Pose other) {
        float[] t = rotate(other.tx, other.ty, other.tz);
        float[] q = {
                qw * other.qx + qx * other.qw + qy * other.qz - qz * other.qy,
                qw * other.qy - qx * other.qz + qy * other.qw + qz * other.qx,
                qw * other.qz + qx * other.qy - qy * other.qx + qz * other.qw,
                qw * other.qw - qx * other.qx - qy * other.qy - qz * other.qz
        };
        return new Pose(new float[] {tx + t[0], ty + t[1], tz + t[2]}, q);
    }

    public Pose inverse() {
        Pose rotationOnly = new Pose(new float[] {0, 0, 0}, new float[] {-qx, -qy, -qz, qw});
        float[] t = rotationOnly.rotate(-tx, -ty, -tz);
        return new Pose(t, new float[] {-qx, -qy, -qz, qw});
    }

    /** Maps a point {x, y, z} from this pose's local frame to the world. */
    public float[] transformPoint(float[] point) {
        float[] r = rotate(point[0], point[1], point[2]);
        return new float[] {r[0] + tx, r[1] + ty, r[2] + tz};
    }

    /** Writes the pose as a column-major 4x4 matrix into dest at offset. */
    public void toMatrix(float[] dest, int offset) {
        float xx = qx * qx;
        float yy = qy * qy;
        float zz = qz * qz;
        float xy = qx * qy;
        float xz = qx * qz;
        float yz = qy * qz;
        float wx = qw * qx;
        float wy = qw * qy;
        float wz = qw * qz;
        float[] m = {
                1 - 2 * (yy + zz), 2 * (xy + wz), 2 * (xz - wy), 0,
                2 * (xy - wz), 1 - 2 * (xx + zz), 2 * (yz + wx), 0,
                2 * (xz + wy), 2 * (yz - wx), 1 - 2 * (xx + yy), 0,
                tx, ty, tz, 1
        };
        System.arraycopy(m, 0, dest, offset, 16);
    }

    private float[] rotate(float x, float y, float z) {
        // v' = v + w * t + q x t, with t = 2 * (q x v)
        float cx = 2 * (qy * z - qz * y);
        float cy = 2 * (qz * x - qx * z);
        float cz = 2 * (qx * y - qy * x);
        return new float[] {
                x + qw * cx + (qy * cz - qz * cy),
                y + qw * cy + (qz * cx - qx * cz),
                z + qw * cz + (qx * cy - qy * cx)
        };
    }
}
