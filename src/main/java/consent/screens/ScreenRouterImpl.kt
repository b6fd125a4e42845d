/*
 * Turns consent-flow navigation calls into NavCommands for a CommandBuffer and mirrors the shown
 * fragments in its own back stack. Each open method pushes the target fragment class, then runs
 * the command through execute. execute sends the command and reports an impression for whichever
 * class is then on top. goBack pops only while more than one screen remains; at the last screen it
 * emits on events instead. returnToConsent unwinds or clears the stack using the CONSENT grouping
 * from screenTypeOf.
 */
package consent.screens

import ads.click.ConsentOption
import melrano.MelraNoFragment
import belnobex.PartnersFragment
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.rx.EventSubject
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import consent.browser.BrowserFragment
import consent.purposelearnmore.PurposeLearnMoreFragment
import consent.screen.ConsentComponent
import consent.ui2.ConsentScreen
import consent5.ConsentModule
import navigation.CommandBuffer
import navigation.NavCommand
import app.webview.PrivacySettingsFragment
import app.consent.viewmodel.ConsentHost
import java.util.ArrayDeque
import kotlin.reflect.KClass

internal class ScreenRouterImpl(
    private val navigator: CommandBuffer,
    private val impressions: ImpressionTracker,
) : StatefulScreenRouter {

    /**
     * Emits Unit whenever goBack finds one or no screens left, or when returnToConsent clears the
     * stack.
     */
    override val events: EventSubject<Unit> = EventSubject()
    /**
     * The top is the front of the deque, because push and peek work on the same end. Only the
     * first element of each pair is read; the second is always pushed as null.
     */
    private val backStack = ArrayDeque<Pair<KClass<out Fragment>, Any?>>()

    override fun openBrowser(title: String, url: String) {
        val command = NavCommand.OpenFragment(
            screen = BrowserFragment::class,
            args = Bundle().apply {
                putString("KEY_URL", url)
                putString("KEY_TITLE", title)
            }
        )
        // Pushing before execute makes the impression in execute report this new screen.
        backStack.push(command.screen to null)
        execute(command)
    }

    override fun openMain() {
        val command = NavCommand.OpenFragment(
            screen = MelraNoFragment::class,
            args = null
        )
        backStack.push(command.screen to null)
        execute(command)
    }

    override fun openPage(page: ConsentOption) {
        val command = NavCommand.OpenFragment(
            when (page) {
                ConsentOption.AdsConsent -> ConsentComponent::class
                ConsentOption.TermsOptionsConsent -> ConsentScreen::class
                // Because this when is used as an expression, it must cover every ConsentOption,
                // so a new option will not compile until it is given a screen.
                ConsentOption.TermsConsent -> ConsentHost::class
            },
            null
        )
        backStack.push(command.screen to null)
        execute(command)
    }

    override fun clear() {
        // Only forgets the recorded stack; no navigation command is sent.
        backStack.clear()
    }

    override fun goBack(): Boolean {
        // The last screen is never popped: with one or zero entries, nothing is sent and the stack
        // is left as it is.
        return if (backStack.size > 1) {
            backStack.pop()
            execute(NavCommand.GoBack)
            true
        } else {
            events.onNext(Unit)
            false
        }
    }

    override fun handleIntent(intent: Intent) {
        // Nothing is pushed, so execute reports the impression of the screen already on top, if
        // there is one.
        execute(NavCommand.OpenActivity(intent))
    }

    override fun openPurposeDetails(purposeData: PurposeData) {
        val command = NavCommand.OpenFragment(
            screen = PurposeLearnMoreFragment::class,
            args = Bundle().apply {
                putParcelable("KEY_PURPOSE_DATA", purposeData)
            }
        )
        backStack.push(command.screen to null)
        execute(command)
    }

    override fun returnToConsent() {
        // all is also true for an empty stack, so an empty stack ends here and emits.
        if (backStack.all { screenTypeOf(it.first) == Screen.CONSENT }) {
            backStack.clear()
            events.onNext(Unit)
            return
        }

        // Example, top first [PartnersFragment, MelraNoFragment, BrowserFragment]: the two CONSENT
        // screens are popped through goBack, then BROWSER stops the loop. A top whose type is null
        // also stops the loop, and a goBack that returns false, having emitted, ends it.
        while (backStack.isNotEmpty()) {
            val screenType = screenTypeOf(backStack.peek()?.first)

            if (screenType == Screen.CONSENT) {
                if (!goBack()) {
                    break
                }
            } else {
                break
            }
        }
    }

    override fun openPartners() {
        val command = NavCommand.OpenFragment(
            screen = PartnersFragment::class,
            args = null
        )
        backStack.push(command.screen to null)
        execute(command)
    }

    override fun openPrivacySettings() {
        val command = NavCommand.OpenFragment(
            screen = PrivacySettingsFragment::class,
            args = null
        )
        backStack.push(command.screen to null)
        execute(command)
    }

    // The consent activity's view model navigates with these names.

    /** Opens the consent request page [page] (the flow's next step). */
    fun navigate(page: ConsentOption) = openPage(page)

    /** Opens [url] in the in-app browser, titled [title]. */
    fun openPage(title: String, url: String) = openBrowser(title, url)

    /** Emits when navigation has gone back past the first screen: the consent activity may finish. */
    fun readyToFinish(): EventSubject<Unit> = events

    // Runs the command, then reports an impression for the screen now on top of the back stack.
    private fun execute(command: NavCommand) {
        navigator.navigate(command)
        // After GoBack the pop has already happened, so this is the screen returned to. An empty
        // stack reports nothing.
        val screenClass = backStack.peek()?.first ?: return
        when (screenClass) {
            ConsentHost::class -> impressions.trackTermsImpression()
            ConsentScreen::class -> impressions.trackTermsOptionsImpression()
            ConsentComponent::class -> impressions.trackAdsImpression()
            // These two screens send no impression.
            PrivacySettingsFragment::class,
            BrowserFragment::class -> Unit
            MelraNoFragment::class -> impressions.trackAdsPreferencesImpression()
            PartnersFragment::class -> impressions.trackAdsPartnersImpression()
            PurposeLearnMoreFragment::class -> impressions.trackLearnMoreImpression()
            else -> ConsentModule.log { "Unknown screen: $screenClass" }
        }
    }

    companion object {
        /**
         * Classes not listed, such as PurposeLearnMoreFragment, are logged and map to null, which
         * returnToConsent treats as a non-CONSENT screen.
         */
        internal fun screenTypeOf(screenClass: KClass<*>?): Screen? = when (screenClass) {
            ConsentComponent::class,
            ConsentHost::class,
            ConsentScreen::class,
            MelraNoFragment::class,
            PartnersFragment::class -> Screen.CONSENT

            PrivacySettingsFragment::class -> Screen.PRIVACY_SETTINGS

            BrowserFragment::class -> Screen.BROWSER

            else -> {
                ConsentModule.log { "Unknown screen: $screenClass" }
                null
            }
        }
    }
}
