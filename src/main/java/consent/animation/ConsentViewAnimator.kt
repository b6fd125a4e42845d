package consent.animation

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.unity3d.player.R
import device.EnvironmentUtils

/**
 * Provides fade in and out animations for the given views.
 */
internal class ConsentViewAnimator(
    val context: Context
) {

    /** Slide animations, unless the reduce motion setting is on (then fades). */
    val useSlide: Boolean
        get() = !reduceMotion

    /** Shows the view with a fade in (the consent activity's splash and content). */
    fun show(view: View) = fadeIn(view)

    /** Hides the view with a fade out, then runs [onHidden]. */
    fun hide(view: View, onHidden: (() -> Unit)? = null) = fadeOut(view, onHidden)

    // The in-app browser and the privacy settings page show and hide their web view with these names.

    @JvmName("showView")
    fun View.show() = fadeIn(this)

    @JvmName("hideView")
    fun View.hide(onHidden: (() -> Unit)?) = fadeOut(this, onHidden)

    /** Shows the web view (its page has loaded). */
    fun startLoading(view: View) = fadeIn(view)

    /** Hides the web view (while its page loads). */
    fun stopLoading(view: View, onHidden: (() -> Unit)?) = fadeOut(view, onHidden)

    //Reduce motion animation accessibility setting check
    private val reduceMotion: Boolean = EnvironmentUtils.isReduceMotionEnabled(context)

    /**
     * Performs view fade in animation, if view is not visible.
     */
    fun fadeIn(view: View) {
        // An already visible view is left as is, so a repeated call doesn't restart the fade.
        if (view.isVisible) return

        val animation = AnimationUtils.loadAnimation(context, R.anim.eb_consent_fade_in).apply {
            // The view is made visible at animation start; a view that is not visible would not
            // draw the fade.
            setAnimationListener(FadeInStartListener(ShowViewOnFadeIn(view)))
        }
        view.startAnimation(animation)
    }

    /**
     * Performs view fade out animation, if view is visible.
     */
    fun fadeOut(view: View, onFadeOutComplete: (() -> Unit)? = null) {
        // An already hidden view is skipped, and onFadeOutComplete is not called in that case.
        if (!view.isVisible) return

        val animation = AnimationUtils.loadAnimation(context, R.anim.eb_consent_fade_out).apply {
            // The view is hidden only after the fade ends, and then the callback runs.
            setAnimationListener(FadeOutEndListener(HideViewOnFadeOut(view, onFadeOutComplete)))
        }
        view.startAnimation(animation)
    }

    /**
     * Makes view visible.
     */
    private class ShowViewOnFadeIn(
        private val view: View
    ) : () -> Unit {

        override fun invoke() {
            view.isVisible = true
        }
    }

    /**
     * Makes view gone and perform given action.
     */
    private class HideViewOnFadeOut(
        private val view: View,
        private val onFadeOutComplete: (() -> Unit)?
    ) : () -> Unit {

        override fun invoke() {
            view.isGone = true
            onFadeOutComplete?.invoke()
        }
    }
}
