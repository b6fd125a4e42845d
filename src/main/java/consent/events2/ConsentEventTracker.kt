/*
 * Sends three consent analytics events to GlobalEventTracker. Each event is created by name, gets
 * its parameters from the providers that apply to it, and is then handed to the tracker. The
 * applies-changed event takes parameters from paramProvider and the region reporter. The
 * screens-closed event uses paramProvider only. The LAT event uses latStateProvider only.
 */
package consent.events2

import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker
import app.event.Event2
import app.analytics2.ParamProvider
import consent.reporting.LimitAdReporter
import consent.reporting.RegionAndConsentReporter

internal class ConsentEventTracker(
    private val paramProvider: ParamProvider,
    private val regionSourceProvider: RegionAndConsentReporter,
    private val latStateProvider: LimitAdReporter,
) : ConsentEvents {

    /**
     * Always the global tracker; it is not injected through the constructor.
     */
    private val eventTracker: EventConsumer = GlobalEventTracker

    override fun onGdprAppliesChanged() {
        Event2.EventBuilder("gdpr_applies_changed").apply {
            paramProvider.onResult(this)
            regionSourceProvider.onResult(this)
        }.toEvent().accept(eventTracker)
    }

    override fun onGdprScreensClosed() {
        Event2.EventBuilder("gdpr_screens_closed").apply {
            paramProvider.onResult(this)
        }.toEvent().accept(eventTracker)
    }

    override fun onGdprLatStateChanged() {
        Event2.EventBuilder("gdpr_lat_state_changed").apply {
            latStateProvider.onResult(this)
        }.toEvent().accept(eventTracker)
    }
}
