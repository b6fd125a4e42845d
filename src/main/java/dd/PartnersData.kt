package dd

import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker
import app.event.Event2
import consent.logger.ConsentLogger
import consent.reporting.AllConsentReporter
import consent5.ConsentModule

/**
 * The ad preferences screens' events ("gdpr_ads_preferences_action" with the action and the "enable all"
 * state), with the consent params of [consentParams]. A link opened is logged: no event of the event config
 * stands for it.
 */
internal class PartnersData(private val consentParams: AllConsentReporter) : ConsentLogger {

    private val tracker: EventConsumer = GlobalEventTracker

    override fun log() = send("learn_more", null, withState = false)

    override fun logAcceptAll(headerState: Boolean?) = send("accept_all", headerState)

    override fun logSaveAndExit(headerState: Boolean?) = send("save_and_exit", headerState)

    override fun onLinkClick(url: String, screen: String) {
        ConsentModule.log { "Consent screen $screen: link $url opened" }
    }

    private fun send(action: String, state: Boolean?, withState: Boolean = true) {
        val event = Event2.EventBuilder("gdpr_ads_preferences_action")
        consentParams.onResult(event)
        event.addValue(action, "action")
        if (withState) event.addValue(stateLabel(state), "state")
        event.send(tracker)
    }

    private fun stateLabel(state: Boolean?) = when (state) {
        null -> "partial"
        true -> "all accepted"
        false -> "all rejected"
    }
}
