/*
 * Receives the result of a single banner load and reports it through the SingleEmitter. A failed
 * load is emitted as an AdResult.Failure carrying the SDK error message, not as an error signal,
 * so subscribers get both outcomes on the success channel. A successful load builds an impression,
 * a click tracker and a BannerAd around the same view, then emits AdResult.Success.
 */
package app.banner

import ad.banner.BannerClickTracker
import ads.adapter.AdResult
import ads.banner.BannerPostBidParams
import app.ads.impression.NetworkImpression
import app.core2.microsToUnits
import banner2.BannerPosition
import com.lorrafen.ads.AdNetwork
import io.bidmachine.banner.BannerView
import io.bidmachine.banner.SimpleBannerListener
import io.bidmachine.utils.BMError
import io.reactivex.SingleEmitter
import java.util.concurrent.atomic.AtomicBoolean

internal class BannerAuctionListener(
    private val bidFloor: Double,
    private val adapter: BannerProvider,
    private val auctionParams: BannerPostBidParams,
    private val timeoutMillis: Long,
    private val placementInfo: BannerPosition,
    private val bannerAdView: BannerView,
    private val loaded: AtomicBoolean,
    private val resultCallback: SingleEmitter<AdResult<*>>
) : SimpleBannerListener() {

    override fun onAdLoadFailed(ad: BannerView, error: BMError) {
        resultCallback.onSuccess(
            AdResult.Failure(
                adapter.adNetwork,
                error.message
            )
        )
    }

    override fun onAdLoaded(ad: BannerView) {
        // The price goes through microsToUnits. If the auction result or its price is null, the
        // bid floor is used instead, so a floor of 0.5 gives revenue 0.5.
        val auctionPrice = ad.auctionResult?.price?.microsToUnits() ?: bidFloor

        val networkImpression = NetworkImpression(
            adType = adapter.adType,
            id = auctionParams.impressionId,
            revenue = auctionPrice,
            loadTime = timeoutMillis,
            duration = adapter.calendar.elapsedRealtime(),
            network = AdNetwork.BIDMACHINE_DALVAVEL,
            networkPlacement = adapter.networkConfig.sdk.config.sellerId,
            creativeId = ad.auctionResult?.creativeId
        )
        val bannerClickTracker = BannerClickTracker(
            impression = networkImpression,
            stateInfo = placementInfo,
            placement = auctionParams.placement,
            bannerConfig = adapter.bannerConfig
        )
        val bannerAd =
            BannerAd(
                bannerAdView,
                networkImpression,
                bannerClickTracker
            )
        // This flag is shared with the caller that passed it in, and it is cleared before the
        // success result is emitted.
        loaded.set(false)
        resultCallback.onSuccess(
            AdResult.Success(
                network = adapter.networkConfig.adNetwork,
                price = auctionPrice,
                priority = adapter.priority,
                ad = bannerAd
            )
        )
    }

}
