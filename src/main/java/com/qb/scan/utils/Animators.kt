/*
 * Helpers that build property animators for a view and start them bound to a lifecycle. Each
 * animator is cancelled when its owner reaches ON_DESTROY. Both builders go through start.
 */
package com.qb.scan.utils

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 动画实用程序
 */
object Animators {
    /**
     * The animator starts at once. The observer cancels it on ON_DESTROY and then removes itself,
     * so the lifecycle no longer holds the animator.
     */
    fun start(lifecycle: Lifecycle, animator: ValueAnimator) {
        animator.start()

        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    animator.cancel()
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    /**
     * 拿到渐变动画
     */
    fun createFadeOutAnimator(lifecycle: Lifecycle, view: View): ValueAnimator {
        // The four keyframes are evenly spaced over 3000 ms, so alpha falls slowly to 0.8 over two
        // seconds, then to fully transparent in the last second.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("alpha", 1F, 0.9F, 0.8F, 0F)
        )

        animator.duration = 3000

        start(lifecycle, animator)

        return animator
    }

    /**
     * 开始脉冲动画
     */
    fun startPulseAnimation(lifecycle: Lifecycle, view: View) {
        // Scale keyframes on both axes grow from 0.9 to full size, hold, then shrink back within
        // each 500 ms cycle. The cycle repeats until the lifecycle cancels it.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view, PropertyValuesHolder.ofFloat("scaleX", 0.9F, 1F, 1F, 0.9F),
            PropertyValuesHolder.ofFloat("scaleY", 0.9F, 1F, 1F, 0.9F)
        )

        animator.repeatCount = ObjectAnimator.INFINITE
        animator.duration = 500

        start(lifecycle, animator)
        animator.start()
    }
}
