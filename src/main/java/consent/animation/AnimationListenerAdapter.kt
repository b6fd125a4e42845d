package consent.animation

import android.view.animation.Animation

/**
 * Animation listener whose callbacks do nothing; subclasses override the ones they need.
 */
internal abstract class AnimationListenerAdapter : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) = Unit

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
