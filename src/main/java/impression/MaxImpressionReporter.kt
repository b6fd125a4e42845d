/*
 * Turns each mediator impression into an analytics event whose name holds the ad format and ends
 * in _max. A builder is created, the impression fills it through onResult, and the built event is
 * then handed to the tracker through accept.
 */
package impression

import ads.applovin.AdImpressionEvent
import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker
import app.event.Event2

internal class MaxImpressionReporter(analytics: GlobalEventTracker) : ImpressionReporter {
    /**
     * The GlobalEventTracker is kept only as an EventConsumer, which is the type accept is given
     * here.
     */
    private val analytics: EventConsumer = analytics

    override fun onInterstitialImpression(impression: AdImpressionEvent) {
        Event2.EventBuilder("ad_interstitial_impression_max")
            .also {
                impression.onResult(it)
            }
            .toEvent()
            .accept(analytics)
    }

    override fun onBannerImpression(impression: AdImpressionEvent) {
        Event2.EventBuilder("ad_banner_impression_max")
            .also {
                impression.onResult(it)
            }
            .toEvent()
            .accept(analytics)
    }

    override fun onRewardedImpression(impression: AdImpressionEvent) {
        Event2.EventBuilder("ad_rewarded_impression_max")
            .also {
                impression.onResult(it)
            }
            .toEvent()
            .accept(analytics)
    }


}
