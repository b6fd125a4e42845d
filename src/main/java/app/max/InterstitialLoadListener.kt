/*
 * Answers one single-result load from AppLovin's load callbacks. Both outcomes go through
 * onSuccess, so a failed load arrives as a Failure value rather than an error. A loaded ad becomes
 * a MaxInterstitialImpl with an impression event built from the load start time, the clock's
 * current time, the ad's details and the adapter's country code.
 */
package app.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ads.applovin.AdImpressionEvent
import adconfig2.AdLoadResult
import app.applovin.MaxAdSource
import app.applovin.MaxWaterfalls
import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import interstitial.events.ClientInterstitialEvents
import io.reactivex.SingleEmitter as ResultEmitter
import java.util.concurrent.atomic.AtomicBoolean

internal class InterstitialLoadListener(
    val adapter: AdsDependencies,
    val adUnitInfo: ImpressionId,
    val loadStartTime: Long,
    val interstitial: MaxInterstitialAd,
    val loading: AtomicBoolean,
    callback: ResultEmitter<AdLoadResult>
) : MaxListenerBase() {

    val callback: ResultEmitter<AdLoadResult> = callback

    /**
     * The failure carries the SDK message and the error's waterfall, labelled with this ad unit
     * and the interstitial format.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        callback.onSuccess(
            AdLoadResult.Failure(
                error = error.message,
                source = MaxWaterfalls.of(
                    error.waterfall,
                    adUnitInfo,
                    AdFormat2.INTERSTITIAL
                )
            )
        )
    }

    override fun onAdLoaded(ad: MaxAd) {
        val adImpressionEvent = AdImpressionEvent(
            AdFormat2.INTERSTITIAL,
            adUnitInfo,
            loadStartTime,
            adapter.clock.getTimeMillis(),
            ad.creativeId,
            ad.revenue,
            ad.networkPlacement,
            ad.networkName,
            adapter.config.countryCode,
            MaxAdSource.of(ad)
        )

        // Building the impl attaches its display listener to the ad, and the impression event is
        // shared with its ClientInterstitialEvents.
        val loadResult = AdLoadResult.Success(
            value = MaxInterstitialImpl(
                adImpressionEvent,
                events = ClientInterstitialEvents(adImpressionEvent, adapter.analytics),
                interstitial
            ),
            source = MaxWaterfalls.of(
                ad.waterfall,
                adUnitInfo,
                AdFormat2.INTERSTITIAL
            )
        )

        // Cleared before the emitter fires, so anything reacting to the result already sees
        // loading as false.
        loading.set(false)
        callback.onSuccess(loadResult)
    }
}
