/*
 * Completes a single-value load request for one rewarded ad. On load it builds an impression
 * event, wraps the ad in a MaxRewardedController and emits Success; on failure it emits Failure
 * with the error message and waterfall. Both outcomes go through onSuccess, so this listener
 * reports failure as a value rather than through onError.
 */
package app.rewarded2

import ads.applovin.AdImpressionEvent
import app.ads.AdFormat2 as AdFormat
import app.analytics.rewarded.RewardedShowEventsReporter
import app.ads.impression.ImpressionId
import app.core.AdResult
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxRewardedAd
import app.applovin.MaxAdSource
import app.applovin.MaxWaterfalls
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.SingleEmitter as ValueEmitter

internal class RewardedLoadListener(
    public val components: AdsComponents,
    public val placement: ImpressionId,
    public val loadStartTime: Long,
    public val rewardedAd: MaxRewardedAd,
    public val loading: AtomicBoolean,
    emitter: ValueEmitter<AdResult>
) : BaseRewardedListener() {

    public val callback: ValueEmitter<AdResult> = emitter

    override fun onAdLoaded(ad: MaxAd) {
        // The event records both loadStartTime and the current time from components.analytics,
        // along with the ad's revenue and network details.
        val impressionEvent = AdImpressionEvent(
            AdFormat.REWARDED,
            placement,
            loadStartTime,
            components.analytics.getTimeMillis(),
            ad.creativeId,
            ad.revenue,
            ad.networkPlacement,
            ad.networkName,
            components.config.countryCode,
            MaxAdSource.of(ad)
        )
        // The controller's show reporter uses the same impression event, so show events carry
        // these load details.
        val isLoadedResult = AdResult.Success(
            MaxRewardedController(
                impressionEvent,
                RewardedShowEventsReporter(impressionEvent, components.adRevenue),
                components.sessionTracker,
                rewardedAd
            ),
            MaxWaterfalls.of(ad.waterfall, placement, AdFormat.REWARDED)
        )
        // The flag is cleared before the result is emitted, so a subscriber that reacts to the
        // result already sees loading as false.
        loading.set(false)
        callback.onSuccess(isLoadedResult)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val isLoadedResult = AdResult.Failure(
            error.message,
            MaxWaterfalls.of(error.waterfall, placement, AdFormat.REWARDED)
        )
        callback.onSuccess(isLoadedResult)
    }
}
