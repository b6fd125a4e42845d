package app.consent.gdpr

import app.analytics7.EventConsumer
import consent.reporting.AllConsentReporter
import consent5.ConsentModule

/** The consent request pages' tracking: the links that the user opens from a page's text. */
interface GdprConsentTracker {
    fun onLinkClick(url: String, screen: String)
}

/**
 * The request pages' tracker, on [analytics] with the consent params of [consentInfo] (for the accept events
 * of its subclass). A link opened is logged: no event of the event config stands for it.
 */
internal open class GdprTrackerImpl(
    private val analytics: EventConsumer,
    private val consentInfo: AllConsentReporter
) : GdprConsentTracker {

    override fun onLinkClick(url: String, screen: String) {
        ConsentModule.log { "Consent page $screen: link $url opened" }
    }
}
