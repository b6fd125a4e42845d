/*
 * Turns consent-screen actions into analytics events. Each report method builds an Event named
 * either gdpr_ads_preferences_action or gdpr_ads_partners_action, lets consentInfo add the shared
 * parameters, and adds an action label. Where a tri-state agreement flag is passed, the method
 * also adds a state label, then sends the event through DefaultEventSender. consentInfo and
 * dispatcher hold the constructor provider and DefaultEventSender under narrower types.
 */
package consent3

import com.lorrafen.analytics.event.Event
import consentcore.ConsentBase
import consent.analytics.ConsentPropertiesGroup
import consentparams.AnalyticsParamsProvider
import events.AnalyticsTracker
import events.DefaultEventSender

internal class ConsentAnalytics(consentInfoProvider: ConsentPropertiesGroup) :
    ConsentBase(DefaultEventSender, consentInfoProvider), ConsentTracker {

    private val consentInfo: AnalyticsParamsProvider = consentInfoProvider
    private val dispatcher: AnalyticsTracker = DefaultEventSender

    override fun reportAcceptAll(isAgreed: Boolean?) {
        val event = Event.Builder("gdpr_ads_preferences_action")
        // Shared parameters are filled before the action and state, in every report method.
        consentInfo.fillParams(event)
        event.addParam("accept_all", "action")
        event.addParam(isAgreed.stateLabel(), "state")
        event.build().send(dispatcher)
    }

    override fun reportLearnMore() {
        val event = Event.Builder("gdpr_ads_preferences_action")
        consentInfo.fillParams(event)
        event.addParam("learn_more", "action")
        event.build().send(dispatcher)
    }

    override fun reportSaveAndExit(isAgreed: Boolean?) {
        val event = Event.Builder("gdpr_ads_preferences_action")
        consentInfo.fillParams(event)
        event.addParam("save_and_exit", "action")
        event.addParam(isAgreed.stateLabel(), "state")
        event.build().send(dispatcher)
    }

    override fun reportPartnersAction(isAgreed: Boolean?, accepted: Boolean) {
        val event = Event.Builder("gdpr_ads_partners_action")
        consentInfo.fillParams(event)
        // Partners and preferences actions use the same accept/reject labels and differ only in
        // the event name.
        event.addParam(if (accepted) "accept" else "reject", "action")
        event.addParam(isAgreed.stateLabel(), "state")
        event.build().send(dispatcher)
    }

    override fun reportPreferencesAction(isAgreed: Boolean?, accepted: Boolean) {
        val event = Event.Builder("gdpr_ads_preferences_action")
        consentInfo.fillParams(event)
        event.addParam(if (accepted) "accept" else "reject", "action")
        event.addParam(isAgreed.stateLabel(), "state")
        event.build().send(dispatcher)
    }

    /**
     * Maps the flag to the state label: for example, reportAcceptAll(null) sends action accept_all
     * with state partial, and reportSaveAndExit(false) sends state all rejected.
     */
    private fun Boolean?.stateLabel(): String {
        return when (this) {
            null -> "partial"
            true -> "all accepted"
            false -> "all rejected"
        }
    }
}
