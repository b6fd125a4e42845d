/*
 * Turns a Google Mobile Ads interstitial load outcome into an AdLoadResult passed to the given
 * callback. A failure becomes a Fail result. A loaded ad becomes a Success result wrapping an
 * AdMobInterstitial. That wrapper and its InterstitialViewEventsImpl tracker share one
 * ImpressionInfo built from the load params, price, placement and the ad's response.
 */
package app.ads

import adloader.LoadParams
import adresult.AdLoadResult
import analytics.InterstitialViewEventsImpl
import app.impression.ImpressionInfo
import com.lorrafen.ads.AdNetwork
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import ft.c_2
import interstitial.Interstitial
import qs.u_2

/**
 * price is reported twice, as the impression revenue and as the Success cpm; timestamp becomes the
 * impression's loadTimeMillis.
 */
internal class InterstitialLoadListener(
    private val requestHandler: InterstitialRequestHandler,
    private val params: LoadParams,
    private val price: Double,
    private val timestamp: Long,
    private val placement: String,
    callback: c_2.a_2<AdLoadResult<Interstitial>>
) : InterstitialAdLoadCallback() {

    /**
     * Both load outcomes are reported through callback.b.
     */
    private val callback: u_2<AdLoadResult<Interstitial>> = callback

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // A failure reports the handler's network, this placement and the SDK error message.
        callback.b(AdLoadResult.Fail(requestHandler.network, placement, loadAdError.message))
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // network here is always AdNetwork.ADMOB_DALVAVEL, while Success takes its network from
        // the adapter; timeoutMillis is read from requestHandler.calendar when the load completes.
        val impressionInfo = ImpressionInfo(
            adType = requestHandler.adType,
            impressionId = params.impressionId,
            revenue = price,
            loadTimeMillis = timestamp,
            timeoutMillis = requestHandler.calendar.now(),
            network = AdNetwork.ADMOB_DALVAVEL,
            networkPlacement = placement,
            creativeId = interstitialAd.responseInfo.responseId
        )
        // requestHandler.adapter must be an InterstitialController, or the cast throws before
        // callback.b is called.
        callback.b(AdLoadResult.Success(
            network = (requestHandler.adapter as InterstitialController).adNetwork,
            placement = placement,
            cpm = price,
            priority = requestHandler.priority,
            ad = AdMobInterstitial(
                impressionInfo = impressionInfo,
                analyticsTracker = InterstitialViewEventsImpl(
                    impressionInfo,
                    requestHandler.adUnitConfig
                ),
                interstitial = interstitialAd
            )
        ))
    }

}
