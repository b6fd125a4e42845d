/*
 * Carries out NavCommand values inside ConsentActivity's fragment container. GoBack pops one
 * back-stack entry, OpenActivity starts the intent, and OpenFragment adds a new instance of the
 * given fragment class on top. The previous fragment is hidden and held at STARTED rather than
 * removed, and every added fragment goes onto the back stack, so a later GoBack reverses the
 * addition and shows it again. The enter and exit animations are chosen from the type of the next
 * screen through DiffType.
 */
package navigation

import melrano.MelraNoFragment
import belnobex.PartnersFragment
import androidx.lifecycle.Lifecycle
import animations.AnimationsHelper
import com.lorrafen.consent2.ui.consent.ConsentActivity
import com.unity3d.player.R
import consent.browser.BrowserFragment
import app.webview.PrivacySettingsFragment
import consent.purposelearnmore.PurposeLearnMoreFragment

internal class FragmentNavigator(
    private val activity: ConsentActivity,
    private val animationsHelper: AnimationsHelper,
) : Navigator {

    private val containerId: Int = R.id.fragmentContainer


    override fun navigate(command: NavCommand) {
        when (command) {
            NavCommand.GoBack -> {
                // With an empty back stack GoBack does nothing here; the activity is not finished.
                if (activity.supportFragmentManager.backStackEntryCount > 0) {
                    activity.supportFragmentManager.popBackStack()
                }
            }
            is NavCommand.OpenActivity -> activity.startActivity(command.intent)
            is NavCommand.OpenFragment -> {
                val newFragmentType = command.screen
                val fm = activity.supportFragmentManager
                val prevFragment = fm.findFragmentById(containerId)
                // Null when the container is empty, as for the first screen opened.
                val prevFragmentType = prevFragment?.javaClass?.kotlin
                // Animation depends only on the next screen, and only when a screen is already shown
                val diff = if (prevFragmentType != null) {
                    // Example: opening BrowserFragment while any screen is shown gives Hide; an
                    // unlisted class gives Replace.
                    when (newFragmentType) {
                        MelraNoFragment::class,
                        PartnersFragment::class,
                        PrivacySettingsFragment::class -> DiffType.Back
                        BrowserFragment::class -> DiffType.Hide
                        PurposeLearnMoreFragment::class -> DiffType.Overlay
                        else -> DiffType.Replace
                    }
                } else {
                    DiffType.Replace
                }

                // The four animations are enter, exit, pop enter and pop exit, so Back slides the
                // new screen in from the left and reverses direction on pop; Replace sets none.
                val tr = activity.supportFragmentManager.beginTransaction().apply {
                    when (diff) {
                        DiffType.Back -> setCustomAnimations(
                            R.anim.eb_consent_slide_in_left,
                            R.anim.eb_consent_slide_out_right,
                            R.anim.eb_consent_slide_in_right,
                            R.anim.eb_consent_slide_out_left,
                        )
                        DiffType.Hide -> setCustomAnimations(
                            R.anim.eb_consent_slide_in_bottom,
                            R.anim.eb_consent_stay,
                            R.anim.eb_consent_stay,
                            R.anim.eb_consent_slide_out_bottom,
                        )
                        DiffType.Overlay -> setCustomAnimations(
                            R.anim.eb_consent_delayed_fade_in,
                            R.anim.eb_consent_fade_out,
                            R.anim.eb_consent_delayed_fade_in,
                            R.anim.eb_consent_fade_out,
                        )
                        else -> {}
                    }
                }
                    .setReorderingAllowed(true)
                    .add(containerId, command.screen.java, command.args)
                    .addToBackStack(null)

                // Hiding keeps the old fragment and its state alive beneath the new one, and the
                // STARTED cap keeps it from being resumed while hidden.
                if (prevFragment != null) {
                    tr.hide(prevFragment)
                    tr.setMaxLifecycle(prevFragment, Lifecycle.State.STARTED)
                }
                tr.commit()
            }
        }
    }

    private enum class DiffType {
        Back,
        Hide,
        Overlay,
        Replace
    }
}
