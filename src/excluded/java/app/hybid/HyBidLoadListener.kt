/*
 * Turns HyBid load callbacks into one AdResult on the emitter. A failed load becomes a Failure. A
 * successful load builds an impression record, a click tracker and a HyBidBannerAd, then emits
 * Success. Both paths use onSuccess, so load failures never reach the Single as errors.
 */
package app.hybid

import ad.banner.BannerClickTracker
import ads.adapter.AdResult
import ads.banner.BannerPostBidParams
import ads.interstitial.InterstitialAdBase
import app.ads.impression.NetworkImpression
import banner2.BannerAd
import banner2.BannerPosition
import banner2.BannerView2
import com.lorrafen.ads.AdNetwork
import io.reactivex.SingleEmitter
import java.util.concurrent.atomic.AtomicBoolean
import net.pubnative.lite.sdk.views.HyBidAdView

internal class HyBidLoadListener(
    private val request: HyBidAdapter,
    private val params: BannerPostBidParams,
    private val price: Double,
    private val timestamp: Long,
    private val adUnitId: String,
    private val registration: BannerPosition,
    private val loading: AtomicBoolean,
    private val view: HyBidAdView,
    private val listenerProxy: HyBidListenerProxy,
    private val bannerContainer: BannerView2,
    private val callback: SingleEmitter<AdResult<BannerAd>>
) : InterstitialAdBase() {

    override fun onAdLoadFailed(throwable: Throwable?) {
        val result = AdResult.Failure(
            request.adNetwork,
            throwable?.message ?: ""
        )

        // A null throwable or null message gives an empty reason string.
        callback.onSuccess(result)
    }

    override fun onAdLoaded() {
        // The bid timestamp is stored as the auction id. Load time is read from the adapter's
        // calendar when the load callback runs.
        val networkImpression = NetworkImpression(
            adFormat = request.adType,
            impressionId = params.impressionId,
            revenue = price,
            auctionId = timestamp,
            loadTime = request.calendar.now(),
            source = AdNetwork.PUBNATIVE_DALVAVEL,
            unitId = adUnitId
        )
        val clickTracker = BannerClickTracker(
            networkImpression,
            registration,
            params.placement,
            request.connector
        )

        // The shared loading flag is cleared before the success result is emitted.
        loading.set(false)

        // Success names the provider's network, while the failure path names the adapter's.
        val result = AdResult.Success(
            request.provider.adNetwork,
            price,
            request.priority,
            HyBidBannerAd(networkImpression, clickTracker, view, listenerProxy, bannerContainer)
        )

        callback.onSuccess(result)
    }
}
