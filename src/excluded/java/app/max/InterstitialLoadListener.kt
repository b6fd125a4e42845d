package app.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import ads.applovin.AdImpressionEvent
import adconfig2.AdLoadResult
import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import interstitial.events.ClientInterstitialEvents
import reactive.ResultEmitter
import reactive.result.ResultCreate
import java.util.concurrent.atomic.AtomicBoolean

internal class InterstitialLoadListener(
    val adapter: AdsDependencies,
    val adUnitInfo: ImpressionId,
    val loadStartTime: Long,
    val interstitial: MaxInterstitialAd,
    val loading: AtomicBoolean,
    callback: ResultCreate.Emitter<AdLoadResult>
) : com.google.gson.internal.b_2() {

    val callback: ResultEmitter<AdLoadResult> = callback

    /**
     * A load failure is emitted as a Failure value through success, so this path never signals a
     * stream error.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        callback.success(
            AdLoadResult.Failure(
                errorMessage = error.message,
                contextData = com.google.gson.internal.c_2.t(
                    error.waterfall,
                    adUnitInfo,
                    AdFormat2.INTERSTITIAL
                )
            )
        )
    }

    override fun onAdLoaded(ad: MaxAd) {
        // Captures timing, revenue, creative and network data from the loaded ad for the
        // impression event.
        val adImpressionEvent = AdImpressionEvent(
            adType = AdFormat2.INTERSTITIAL,
            impressionId = adUnitInfo,
            loadStartTime = loadStartTime,
            timeStamp = adapter.clock.getTimeMillis(),
            creativeId = ad.creativeId,
            revenueUsd = ad.revenue,
            placement = ad.networkPlacement,
            networkName = ad.networkName,
            country = adapter.config.getCountryCode(),
            contextData = com.google.gson.internal.b_2.t(ad)
        )

        // Wraps the same MaxInterstitialAd instance this listener was built with.
        val loadResult = AdLoadResult.Success(
            ad = MaxInterstitialImpl(
                adImpressionEvent,
                events = ClientInterstitialEvents(adImpressionEvent, adapter.analytics),
                interstitial
            ),
            contextData = com.google.gson.internal.c_2.t(
                ad.waterfall,
                adUnitInfo,
                AdFormat2.INTERSTITIAL
            )
        )

        // The flag clears before the result is emitted, so a subscriber reacting to the result
        // already sees loading as false.
        loading.set(false)
        callback.success(loadResult)
    }
}
