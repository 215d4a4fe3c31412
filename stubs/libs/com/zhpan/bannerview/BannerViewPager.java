// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry here serves: a FrameLayout
// around a ViewPager2 that pages through the adapter's pages, optionally looping and auto-playing,
// with a dot indicator drawn over the bottom edge.
package com.zhpan.bannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            handler.postDelayed(this, INTERVAL_MS);
        }
    };
    private BaseBannerAdapter<T> adapter;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private int indicatorVisibility = VISIBLE;
    private int scrollDuration = 500;
    private boolean playing;

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        invalidate();
        return this;
    }

    /** The time in ms one page takes to slide in during auto-play. */
    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public void create(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        stopLoop();
        adapter.setData(data, canLoop);
        pager.setAdapter(adapter);
        int count = adapter.getRealCount();
        if (adapter.isLooping()) {
            int middle = BaseBannerAdapter.LOOP_COUNT / 2;
            pager.setCurrentItem(middle - middle % count, false);
        }
        if (isAttachedToWindow()) {
            startLoop();
        }
        invalidate();
    }

    private void showNextPage() {
        if (adapter == null || adapter.getRealCount() < 2 || pager.isFakeDragging()) {
            return;
        }
        int current = pager.getCurrentItem();
        if (!adapter.isLooping() && current + 1 >= adapter.getItemCount()) {
            pager.setCurrentItem(0, true);
            return;
        }
        int width = pager.getWidth();
        if (width == 0 || scrollDuration <= 0 || !pager.beginFakeDrag()) {
            pager.setCurrentItem(current + 1, true);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, width);
        animator.setDuration(scrollDuration);
        int[] last = {0};
        animator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (pager.isFakeDragging()) {
                pager.fakeDragBy(-(value - last[0]));
            }
            last[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
            }
        });
        animator.start();
    }

    private void startLoop() {
        if (!playing && autoPlay && adapter != null && adapter.getRealCount() > 1) {
            playing = true;
            handler.postDelayed(autoPlayTask, INTERVAL_MS);
        }
    }

    private void stopLoop() {
        playing = false;
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getRealCount();
        if (indicatorVisibility != VISIBLE || count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 3 * density;
        float gap = 8 * density;
        float y = getHeight() - 10 * density;
        float x = (getWidth() - (count - 1) * (2 * radius + gap)) / 2f;
        int selected = adapter.getRealPosition(pager.getCurrentItem());
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
            canvas.drawCircle(x + i * (2 * radius + gap), y, radius, dotPaint);
        }
    }
}
