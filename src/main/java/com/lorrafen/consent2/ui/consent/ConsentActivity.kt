/*
 * Runs the consent flow in a portrait activity. It first gets the consent module, and if that
 * fails it relaunches the app and kills this process. It then installs a fragment factory and
 * theme and shows either an easy splash or the consent content, with animations. The view model
 * drives the screen through two LiveData signals: easySplash swaps the splash for the content, and
 * startHide animates the content away and finishes the activity after a short delay. While the
 * activity is paused, navigation events wait in the module cache and are replayed to the fragment
 * navigator once fragments resume. A saved process id tells a restore within the same process
 * apart from a recreated process, which starts again from a clean state.
 */
package com.lorrafen.consent2.ui.consent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Process
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import animations.AnimationsHelper
import animations.HideAnimationListener
import animations.HideOnEnd
import animations.ShowAnimationListener
import animations.ShowOnEnd
import bindings.ActivityConsentBinding
import bindings.ConsentContentBinding
import com.unity3d.player.R
import consent.ConsentModule
import consent.ui.consent.ConsentFragmentFactory
import consent.ui.consent.ConsentOpenMode
import consent.ui.consent.ConsentViewModel
import consent.ui.consent.ConsentViewModelFactory
import navigation.FragmentNavigator
import app.startup.AppServices
import statusbar.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.system.exitProcess

open class ConsentActivity : AppCompatActivity() {

    /**
     * Inflates the layout by hand and checks the required children in order: appSplash, content,
     * fragmentContainer inside content, then easySplash. missingId tracks the first one not found,
     * so the final throw names it. For example, if appSplash exists but content does not,
     * missingId is still R.id.content when the throw runs. The lazy has no synchronization, so
     * access it only from the main thread.
     */
    private val binding: ActivityConsentBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.eb_consent_activity, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.appSplash
        val appSplash = ViewBindings.findChildViewById<ImageView>(view, R.id.appSplash)
        if (appSplash != null) {
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<View>(view, R.id.content)
            if (content != null) {
                if (ViewBindings.findChildViewById<FragmentContainerView>(content, R.id.fragmentContainer) == null) {
                    val resourceName = content.resources.getResourceName(R.id.fragmentContainer)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val contentBinding = ConsentContentBinding(content)
                val easySplash = ViewBindings.findChildViewById<ImageView>(view, R.id.easySplash)
                if (easySplash != null) {
                    return@lazy ActivityConsentBinding(view as ConstraintLayout, appSplash, contentBinding, easySplash)
                }
                missingId = R.id.easySplash
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Built on first access, which reads consent, so the view model must not be touched before
     * onCreate assigns it. The mode falls back to NORMAL when the extra is absent or of another
     * type.
     */
    private val viewModel by viewModels<ConsentViewModel> {
        ConsentViewModelFactory(consent, intent.getSerializableExtra(Launcher.KEY_MODE) as? ConsentOpenMode ?: ConsentOpenMode.NORMAL)
    }
    private lateinit var animationsHelper: AnimationsHelper
    /**
     * Lazy so that it is built after onCreate assigns animationsHelper; its first use is in
     * onResumeFragments.
     */
    private val navigator: FragmentNavigator by lazy { FragmentNavigator(this, animationsHelper) }

    private lateinit var consent: ConsentModule

    @SuppressLint("SourceLockedOrientationActivity")
    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // If ConsentModule.instance throws IllegalArgumentException, the launch intent is started
        // as a new, cleared task and this process is killed, so the catch branch never yields a
        // value.
        consent = try {
            ConsentModule.instance
        } catch (e: IllegalArgumentException) {
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(it)
            }
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
        animationsHelper = AnimationsHelper(this)
        // Orientation, fragment factory and theme are all set before super.onCreate, which is
        // called later in one of the two branches below.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val appServices = AppServices.instance
        supportFragmentManager.fragmentFactory = ConsentFragmentFactory(
            context = applicationContext,
            activityManager = getSystemService(android.app.ActivityManager::class.java),
            consentComponent = consent,
            appServices = appServices
        )

        val typedValue = TypedValue()
        // A theme attribute can override the consent theme; a resourceId of 0 means it is unset,
        // so the default style is used.
        theme.resolveAttribute(R.attr.eb_consent_theme, typedValue, true)
        val defaultTheme = if (typedValue.resourceId > 0) typedValue.resourceId else R.style.eb_consent_theme
        setTheme(defaultTheme)

        // Back presses go only to the view model and never trigger the default finish.
        onBackPressedDispatcher.addCallback(this) {
            // Blocks the default back behaviour
            viewModel.onBackPressed()
        }

        // The check fails when there is no saved state (null is not equal to the pid) or when the
        // saved pid belongs to a dead process. In that case super.onCreate gets null, so no
        // fragments are restored, and the easy splash is shown only in NORMAL mode. When the pids
        // match, fragments are restored and the content is shown directly.
        if (savedInstanceState?.getInt(KEY_PROCESS_ID, -1) != Process.myPid()) {
            // Fresh start or the process was recreated
            super.onCreate(null)
            viewModel.onStart(true)

            setContentView(binding.root)
            updateSplash((intent.getSerializableExtra(Launcher.KEY_MODE) as? ConsentOpenMode ?: ConsentOpenMode.NORMAL) == ConsentOpenMode.NORMAL)

        } else {
            // Restored state from the process which is still alive
            super.onCreate(savedInstanceState)
            viewModel.onStart(false)

            setContentView(binding.root)
            updateSplash(easySplash = false)
        }

        // Any emission, whatever its value, hides the easy splash and shows the content.
        viewModel.easySplash.observe(this) {
            updateSplash(easySplash = false)
        }

        // Slides or fades the content out only if it is visible, hides the app splash, then hands
        // off to onConsentFlowFinished, which subclasses may override.
        viewModel.startHide.observe(this) {
            val content = binding.content.root
            if (content.isVisible) {
                val animation = AnimationUtils.loadAnimation(
                    animationsHelper.context,
                    if (animationsHelper.useSlide) {
                        R.anim.eb_consent_slide_out_bottom
                    } else {
                        R.anim.eb_consent_fade_out
                    }
                )
                animation.setAnimationListener(HideAnimationListener(HideOnEnd(content)))
                content.startAnimation(animation)
            }
            animationsHelper.hide(binding.appSplash)
            onConsentFlowFinished()
        }
    }

    final override fun onPause() {
        // Detached while paused; onResumeFragments reattaches the navigator and drains whatever
        // was queued in pending meanwhile.
        consent.cache.target = null
        super.onPause()
    }

    final override fun onResumeFragments() {
        super.onResumeFragments()

        consent.cache.target = navigator
        // Replays queued events in order; a null from poll also ends the loop.
        while (consent.cache.pending.isNotEmpty()) {
            val event = consent.cache.pending.poll() ?: break
            consent.cache.navigate(event)
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current pid so that onCreate can tell a same-process restore from a recreated
        // process.
        outState.putInt(KEY_PROCESS_ID, Process.myPid())
    }

    object Launcher {

        const val KEY_MODE = "mode"

        @JvmStatic
        fun start(activity: Activity, mode: ConsentOpenMode) {
            val intent = Intent(activity, ConsentActivity::class.java)
            intent.putExtra(KEY_MODE, mode)
            activity.startActivity(intent, null)
        }

    }

    /**
     * Hides the easy splash, then suspends for 300 ms on the Default dispatcher before returning
     * to the caller's context.
     */
    protected suspend fun onEasyFlowFinished() {
        animationsHelper.hide(binding.easySplash)
        withContext(Dispatchers.Default) {
            delay(300L)
        }
    }

    /**
     * When true, sets the status bar colour from eb_consent_darkTheme and shows the easy splash.
     * When false, the content is shown after the easy splash's hide animation if the splash is
     * visible, or at once after clearing any running animation.
     */
    private fun updateSplash(easySplash: Boolean) {
        if (easySplash) {
            ActivityHelper.setStatusBarColor(this, TypedValue().also { theme.resolveAttribute(R.attr.eb_consent_darkTheme, it, true) }.data)
            animationsHelper.show(binding.easySplash)

        } else {
            if (binding.easySplash.isVisible) {
                animationsHelper.hide(binding.easySplash) {
                    showContent()
                }
            } else {
                binding.easySplash.clearAnimation()
                showContent()
            }
        }
    }

    private fun showContent() {
        // When not fullscreen, appSplash shows a background drawn from the theme attribute, or the
        // default colour if that attribute is unset.
        val isFullScreen = resources.getBoolean(R.bool.eb_consent_fullscreen)
        if (!isFullScreen) {
            val theme = this@ConsentActivity.theme
            val resId = run {
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.eb_consent_background, typedValue, true)
                typedValue.resourceId
            }
            binding.appSplash.setImageResource(if (resId > 0) resId else R.color.eb_consent_background)
            animationsHelper.show(binding.appSplash)
        }

        val content = binding.content.root
        // Animates the content in only when it is hidden, so repeated calls do not restart the
        // animation.
        if (!content.isVisible) {
            val animation = AnimationUtils.loadAnimation(
                animationsHelper.context,
                if (animationsHelper.useSlide) {
                    R.anim.eb_consent_slide_in_bottom
                } else {
                    R.anim.eb_consent_fade_in
                }
            )
            animation.setAnimationListener(ShowAnimationListener(ShowOnEnd(content)))
            content.startAnimation(animation)
        }
        ActivityHelper.setStatusBarColor(this, null)
    }

    open fun onConsentFlowFinished() {
        // Runs in lifecycleScope, so if the activity is destroyed during the 300 ms delay the
        // coroutine is cancelled and finish is skipped.
        lifecycleScope.launch {
            onEasyFlowFinished()
            finish()
        }
    }

    companion object {
        private const val KEY_PROCESS_ID = "processPid"
    }

}
