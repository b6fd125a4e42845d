package consent.animation

import android.view.animation.Animation

/**
 * AnimationListenerAdapter implementation, that perform action on animation start event.
 * @param onStart - action on animation start
 */
internal class FadeInStartListener(
    private val onStart: () -> Unit
) : AnimationListenerAdapter() {

    /**
     * Runs at start, so the view is shown before the fade frames draw.
     */
    override fun onAnimationStart(animation: Animation?) {
        onStart()
    }
}
