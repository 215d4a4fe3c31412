// Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib.view), which no registry here
// serves: shows a bitmap with four draggable crop corners and crops the quad they enclose by a
// perspective transform. There is no edge detection: the corners start at the image's corners.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    /** Corners in bitmap coordinates, in order top-left, top-right, bottom-right, bottom-left. */
    private PointF[] points;
    private int dragging = -1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        pointPaint.setColor(0xFF0B81F9);
    }

    /**
     * Edge detection is not available here, so either way the corners start at the image's
     * corners.
     */
    public void setAutoScanEnable(boolean enable) {
    }

    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        points = bitmap == null ? null : new PointF[] {
                new PointF(0, 0),
                new PointF(bitmap.getWidth(), 0),
                new PointF(bitmap.getWidth(), bitmap.getHeight()),
                new PointF(0, bitmap.getHeight())
        };
        invalidate();
    }

    /** True while the four corners form a convex quad inside the image. */
    public boolean canRightCrop() {
        if (bitmap == null || points == null) {
            return false;
        }
        for (PointF p : points) {
            if (p.x < 0 || p.y < 0 || p.x > bitmap.getWidth() || p.y > bitmap.getHeight()) {
                return false;
            }
        }
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            PointF a = points[i];
            PointF b = points[(i + 1) % 4];
            PointF c = points[(i + 2) % 4];
            float cross = (b.x - a.x) * (c.y - b.y) - (b.y - a.y) * (c.x - b.x);
            int s = cross > 0 ? 1 : cross < 0 ? -1 : 0;
            if (s == 0 || (sign != 0 && s != sign)) {
                return false;
            }
            sign = s;
        }
        return true;
    }

    /** Maps the quad onto an upright rectangle as wide and tall as its longer opposite edges. */
    public Bitmap crop() {
        if (!canRightCrop()) {
            return null;
        }
        int width = Math.round(Math.max(distance(points[0], points[1]),
                distance(points[3], points[2])));
        int height = Math.round(Math.max(distance(points[0], points[3]),
                distance(points[1], points[2])));
        float[] src = new float[8];
        for (int i = 0; i < 4; i++) {
            src[2 * i] = points[i].x;
            src[2 * i + 1] = points[i].y;
        }
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig()
                : Bitmap.Config.ARGB_8888;
        Bitmap result = Bitmap.createBitmap(width, height, config);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points == null) {
            return;
        }
        float[] view = toView();
        path.reset();
        path.moveTo(view[0], view[1]);
        for (int i = 1; i < 4; i++) {
            path.lineTo(view[2 * i], view[2 * i + 1]);
        }
        path.close();
        canvas.drawPath(path, linePaint);
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(view[2 * i], view[2 * i + 1], radius, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (points == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = nearestPoint(event.getX(), event.getY());
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                    Matrix inverse = new Matrix();
                    if (getImageMatrix().invert(inverse)) {
                        inverse.mapPoints(p);
                        points[dragging].set(
                                Math.max(0, Math.min(bitmap.getWidth(), p[0])),
                                Math.max(0, Math.min(bitmap.getHeight(), p[1])));
                        invalidate();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging >= 0;
                dragging = -1;
                return wasDragging;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int nearestPoint(float x, float y) {
        float[] view = toView();
        float touchRadius = 24 * getResources().getDisplayMetrics().density;
        int nearest = -1;
        float best = touchRadius;
        for (int i = 0; i < 4; i++) {
            float d = (float) Math.hypot(view[2 * i] - x, view[2 * i + 1] - y);
            if (d <= best) {
                best = d;
                nearest = i;
            }
        }
        return nearest;
    }

    private float[] toView() {
        float[] view = new float[8];
        for (int i = 0; i < 4; i++) {
            view[2 * i] = points[i].x;
            view[2 * i + 1] = points[i].y;
        }
        getImageMatrix().mapPoints(view);
        for (int i = 0; i < 4; i++) {
            view[2 * i] += getPaddingLeft();
            view[2 * i + 1] += getPaddingTop();
        }
        return view;
    }

    private static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }
}
