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

            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                this.animator?.apply {
                    startDelay = 1000
                    start()
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        }

        fun createPulse(targetView: View?): Animator {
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
