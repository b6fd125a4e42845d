/*
 * Reports interstitial delay decisions and config requests as analytics events, each built with
 * the shared ad parameters and dispatched to the event sink given at construction.
 */
package analytics

import com.lorrafen.analytics.event.Event
import params.AdParams
import tracking.EventSink
import tracking.EventSinkImpl

internal class DelayAnalyticsImpl(
    sender: EventSinkImpl,
    private val adParams: AdParams,
) : InterstitialDelayAnalytics {

    private val sender: EventSink = sender

    override fun logDelay(
        state: InterstitialDelayAnalytics.DelayState,
        prevDelay: Long?,
        curDelay: Long?
    ) {
        Event.Builder("ad_ml_interstitial_delay").apply {
            adParams.addParams(this, null)
            putInt(state.code, "state")
            // A null delay is left out of the event rather than written as a placeholder, so
            // prev_delay or cur_delay appears only when known.
            if (prevDelay != null) {
                bundle.putLong("prev_delay", prevDelay)
            }
            if (curDelay != null) {
                bundle.putLong("cur_delay", curDelay)
            }
        }.build().dispatch(sender)
    }

    override fun logConfigRequested() {
        Event.Builder("ad_ml_config_requested").apply {
            adParams.addParams(this, null)
        }.build().dispatch(sender)
    }
}
