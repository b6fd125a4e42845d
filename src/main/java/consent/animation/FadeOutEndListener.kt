package consent.animation

import android.view.animation.Animation

/**
 * AnimationListenerAdapter implementation, that perform action on animation end event.
 * @param onEnd - action on animation end
 */
internal class FadeOutEndListener(
    private val onEnd: () -> Unit
) : AnimationListenerAdapter() {

    /**
     * Only the end event triggers onEnd; other callbacks keep the adapter's behaviour.
     */
    override fun onAnimationEnd(animation: Animation?) {
        onEnd()
    }
}
