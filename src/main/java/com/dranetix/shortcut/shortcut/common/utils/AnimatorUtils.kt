/*
 * Builds a looping "pulse" scale animation: three 1.0 to 1.1 to 1.0 bumps within 3 seconds. The
 * listener then restarts the same animator after a 1-second delay instead of using repeatCount.
 * Cancelling the animator ends the loop.
 */
package com.dranetix.shortcut.shortcut.common.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.LinearInterpolator

class AnimatorUtils {
    companion object Pulse {
        class PulseListener(private val animator: ObjectAnimator?) :
            Animator.AnimatorListener {
            // a cancelled pulse ends for good; it starts again only when started anew
            private var cancelled = false

            override fun onAnimationStart(animator: Animator) {
                cancelled = false
            }
            /**
             * Android calls onAnimationEnd after onAnimationCancel as well, which is why the
             * cancelled flag is checked.
             */
            override fun onAnimationEnd(animator: Animator) {
                if (!cancelled) this.animator?.apply {
                    // The delay is set only on restart, so the first run begins at once and every
                    // later run waits 1000 ms.
                    startDelay = 1000
                    start()
                }
            }

            override fun onAnimationCancel(animator: Animator) {
                cancelled = true
            }
            override fun onAnimationRepeat(animator: Animator) {}
        }

        fun createPulse(targetView: View?): Animator {
            // Nine keyframes span 3000 ms in eight 375 ms steps. Each bump takes 750 ms, with a
            // 375 ms hold at 1.0 between bumps.
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                targetView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f, 1f, 1.1f, 1f, 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f, 1f, 1.1f, 1f, 1f, 1.1f, 1f)
            ).apply {
                interpolator = LinearInterpolator()
                duration = 3000
                addListener(PulseListener(this))
            }
            return animator
        }
    }
}
