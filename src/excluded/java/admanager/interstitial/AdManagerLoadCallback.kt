/*
 * Receives the Google Mobile Ads load outcome for one interstitial request and hands it to
 * resultSink through b, as a Failure or as a Success wrapping an AdManagerInterstitial. Every
 * field is fixed at construction, so one instance serves one request.
 */
package admanager.interstitial

import ads.adapter.AdResult
import ads.control.AdUnit
import app.ads.impression.NetworkImpression
import com.lorrafen.ads.AdNetwork
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import hq.u_2
import interstitial.InterstitialDalvaVelParams
import interstitial.events.ClientInterstitialEvents

internal class AdManagerLoadCallback(
    private val bidPrice: Double,
    private val timeoutMs: Long,
    private val loaderContext: AdManagerBidLoader,
    private val adUnitParams: InterstitialDalvaVelParams,
    private val resultSink: u_2<AdResult<AdUnit>>,
    private val placement: String

) : AdManagerInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        // Both callbacks check the same resultSink.f() guard first, so neither reports to
        // resultSink once it returns true.
        if (resultSink.f()) return
        // The error text is the LoadAdError's string form, which keeps the SDK's code and message.
        val failureData = AdResult.Failure(adNetwork = loaderContext.adNetwork, error = "$error")
        resultSink.b(failureData)
    }

    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
        if (resultSink.f()) return
        // startTime is stamped when the load completes, not when it was requested, and responseId
        // is taken from the loaded ad so later events can be matched to this response.
        val impressionData = NetworkImpression(
            adType = loaderContext.adType,
            impId = adUnitParams.impressionId,
            price = bidPrice,
            timeout = timeoutMs,
            startTime = loaderContext.calendar.timeMillis,
            network = AdNetwork.GOOGLE_AD_MANAGER_DALVAVEL,
            placement = placement,
            responseId = ad.responseInfo.responseId
        )
        // These events are bound to this impression, and AdManagerInterstitial then registers its
        // own full-screen callback on ad.
        val events = ClientInterstitialEvents(impressionData, loaderContext.dependencies)
        // cpm and the impression price are both bidPrice. adNetwork here comes from the provider,
        // while the impression uses GOOGLE_AD_MANAGER_DALVAVEL.
        val successData =
            AdResult.Success(
                adNetwork = loaderContext.provider.adNetwork,
                cpm = bidPrice,
                priority = loaderContext.priority,
                ad = AdManagerInterstitial(impressionData, events, ad)
            )
        resultSink.b(successData)
    }
}
