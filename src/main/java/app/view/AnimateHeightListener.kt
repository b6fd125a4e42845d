/*
 * Drives a view's height from a ValueAnimator. Each update writes the animated value into the
 * target's layout params and asks the container to lay out again. The animator must produce Int
 * values, or the cast fails.
 */
package app.view

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

internal class AnimateHeightListener(
    private val target: View,
    private val container: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        (valueAnimator.animatedValue as Int).let { animatedValue ->
            val layoutParams = target.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = animatedValue
            // Reassigning the params, rather than only changing them, makes the target take up the
            // new height.
            target.layoutParams = layoutParams
        }
        container.requestLayout()
    }
}
