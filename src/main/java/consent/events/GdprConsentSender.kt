package consent.events

import app.analytics2.ParamProvider
import consent5.ConsentModule
import consentevents.ConsentEvents

/** What the consent sync tells: each answer of the consent server (logged with the consent params). */
internal class GdprConsentSender(private val params: ParamProvider) : ConsentEventSender {
    override fun probe() {
        val event = app.event.Event2.EventBuilder("consent_synced").also { params.onResult(it) }
        ConsentModule.debug("Synced: ${event.bundle}")
    }
}

/** The consent sync's events. */
internal typealias ConsentEventSender = ConsentEvents
