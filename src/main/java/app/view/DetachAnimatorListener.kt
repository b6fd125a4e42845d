/*
 * Ends a running ValueAnimator once its view leaves the window, so updates stop reaching a
 * detached view; attaching does nothing.
 */
package app.view

import android.animation.ValueAnimator
import android.view.View

internal class DetachAnimatorListener(
    private val view: View,
    private val animator: ValueAnimator
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {}
    override fun onViewDetachedFromWindow(v: View) {
        // It unregisters itself first, so a later reattach and detach will not end the animator
        // again.
        view.removeOnAttachStateChangeListener(this)
        if (animator.isRunning) {
            animator.end()
        }
    }
}
