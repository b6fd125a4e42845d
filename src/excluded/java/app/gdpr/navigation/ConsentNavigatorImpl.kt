/*
 * Drives consent-flow navigation with a local back stack. Each open method pushes a fragment
 * class, sends an Open command to the router, and reports an impression for the class now on top.
 * Going back pops the current entry before routing Back. With one or no entries it emits on events
 * instead, and openConsentHome relies on that to close the consent part of the stack. Intents go
 * to the router without touching the stack.
 */
package app.gdpr.navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.consent.purposes.PurposeLearnMoreFragment
import app.consent.request.ConsentPage
import app.cyvotra.PrivacySettingsFragment
import com.lorrafen.consent2.agreement.gdpr.vendorlist.PurposeData
import com.lorrafen.consent2.ui.adpreferences.partners.PartnersFragment
import consent.melrano.MelraNoFragment
import consent.ads.ConsentUI
import consent.browser.ConsentBrowserFragment
import consent.terms.TermsUI
import consent.termsoptions.TermsOptionsUI
import routing.AdPrefsOpenMode
import routing.NavigationCommand
import routing.Router
import routing.RouterImpl
import st.d_2
import java.util.ArrayDeque
import kotlin.reflect.KClass

/**
 * Consent navigation with an explicit back stack.
 */
internal class ConsentNavigatorImpl(
    router: RouterImpl,
    analytics: GdprImpressionTracker,
) : ObservableConsentNavigator {

    private val router: Router = router
    private val analytics: ImpressionTracker = analytics

    /** Navigation back stack of opened screens; the top screen is at the head. */
    private val backStack = ArrayDeque<Pair<KClass<out Fragment>, Any?>>()

    /**
     * Emits Unit when the flow should close: from canGoBack when there is no earlier screen, and
     * from openConsentHome when only consent screens are open.
     */
    override val events: d_2<Unit> = d_2()

    /**
     * This call changes state. With two or more entries it pops the current one and routes Back,
     * so navigate reports the screen now on top. For example, [Partners, MelraNo] becomes
     * [MelraNo] and sends the ads preferences impression. With one or zero entries nothing is
     * popped and false is returned.
     */
    override fun canGoBack(): Boolean {
        return if (backStack.size > 1) {
            backStack.pop() // current
            navigate(NavigationCommand.Back)
            true
        } else {
            events.b(Unit)
            false
        }
    }

    override fun openConsent(mode: AdPrefsOpenMode) {
        val nav = NavigationCommand.Open(
            MelraNoFragment::class,
            Bundle().apply { putInt("KEY_OPEN_MODE", mode.value) }
        )
        // Pushed before navigate, because navigate reports the impression for whatever class is on
        // top of the stack.
        backStack.push(Pair(nav.fragment, null))
        navigate(nav)
    }

    override fun clear() {
        backStack.clear()
    }

    override fun openPage(page: ConsentPage) {
        // AdsPage is matched by type and the other two pages by equality, and each maps to one
        // fragment class.
        val fragmentClass = when (page) {
            is ConsentPage.AdsPage -> ConsentUI::class
            ConsentPage.TermsOptionsPage -> TermsOptionsUI::class
            ConsentPage.TermsPage -> TermsUI::class
        }
        val nav = NavigationCommand.Open(fragmentClass, null)
        backStack.push(Pair(nav.fragment, null))
        navigate(nav)
    }

    override fun handleIntent(intent: Intent) {
        // Nothing is pushed, so the impression sent afterwards is for the screen already on top,
        // if there is one.
        navigate(NavigationCommand.IntentCommand(intent))
    }

    override fun openPrivacySettings() {
        val nav = NavigationCommand.Open(PrivacySettingsFragment::class, null)
        backStack.push(Pair(nav.fragment, null))
        navigate(nav)
    }

    override fun openPartners() {
        val nav = NavigationCommand.Open(PartnersFragment::class, null)
        backStack.push(Pair(nav.fragment, null))
        navigate(nav)
    }

    override fun openConsentHome() {
        val consentScreen = ConsentScreen.CONSENT
        // all is true on an empty stack, so an empty stack also takes this branch and emits on
        // events.
        val onlyConsent = backStack.all { screenOf(it.first) == consentScreen }
        if (onlyConsent) {
            // Only consent flow screens are open: close them all
            backStack.clear()
            events.b(Unit)
            return
        }
        // Otherwise go back while the top screen belongs to the consent flow
        while (backStack.isNotEmpty()) {
            val top = backStack.peek()
            // A null top counts as outside the consent flow and ends the loop.
            val sameScreen = top?.first?.let { screenOf(it) == consentScreen } ?: false
            if (!sameScreen) break
            // With one consent screen left, canGoBack notifies events and pops nothing, so this
            // break ends the loop. Example: MelraNo over PrivacySettings pops once, then stops.
            if (!canGoBack()) break
        }
    }

    override fun openUrl(title: String, url: String) {
        val nav =
            NavigationCommand.Open(
                ConsentBrowserFragment::class,
                Bundle().apply {
                    putString("KEY_URL", url)
                    putString("KEY_TITLE", title)
                }
            )
        backStack.push(Pair(nav.fragment, null))
        navigate(nav)
    }

    override fun openPurposeDetails(purposeData: PurposeData) {
        val nav = NavigationCommand.Open(
            PurposeLearnMoreFragment::class,
            Bundle().apply { putParcelable("KEY_PURPOSE_DATA", purposeData) }
        )
        backStack.push(Pair(nav.fragment, null))
        navigate(nav)
    }

    fun navigate(command: NavigationCommand) {
        router.execute(command)
        // Runs after the router call and sends nothing when the stack is empty.
        backStack.peek()?.let { analytics.sendEvent(it.first) }
    }

    /**
     * Maps fragment classes to screen groups. PurposeLearnMoreFragment, unknown classes and null
     * map to null, so openConsentHome treats them as outside the consent flow.
     */
    fun screenOf(klass: KClass<out Fragment>?): ConsentScreen? {
        return when (klass) {
            ConsentUI::class,
            TermsUI::class,
            TermsOptionsUI::class,
            MelraNoFragment::class,
            PartnersFragment::class -> ConsentScreen.CONSENT
            PrivacySettingsFragment::class -> ConsentScreen.PRIVACY_SETTINGS
            ConsentBrowserFragment::class -> ConsentScreen.BROWSER
            else -> null
        }
    }

    /**
     * Picks one impression call per fragment class. Privacy settings, browser and unlisted classes
     * send nothing.
     */
    private fun ImpressionTracker.sendEvent(klass: KClass<out Fragment>) = when (klass) {
        TermsUI::class -> trackTermsImpression()
        TermsOptionsUI::class -> trackTermsOptionsImpression()
        ConsentUI::class -> trackAdsImpression()
        PrivacySettingsFragment::class, ConsentBrowserFragment::class -> Unit
        MelraNoFragment::class -> trackAdsPreferencesImpression()
        PartnersFragment::class -> trackAdsPartnersImpression()
        PurposeLearnMoreFragment::class -> trackLearnMoreImpression()

        else -> Unit
    }
}
