/*
 * Handles the outcome of one BidMachine banner load. On success it prices the ad, builds an
 * ImpressionInfo, a BannerAdRequest and a BidMachineBannerAd around the loaded view, clears
 * loadedFlag and sends a Success to resultSink. On failure it sends a Fail with the BidMachine
 * error message.
 */
package ads.loader

import app.ads.impression.ImpressionInfo
import app.banner.analytics.BannerAdRequest
import app.banner.dalvavel.BannerDalvaVelParams
import app.banner2.BannerAd
import app.banner2.BannerPosition
import app.dalvavel.DalvaVelResult
import app.price.normalizePrice
import com.lorrafen.ads.AdNetwork
import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerView
import io.bidmachine.banner.SimpleBannerListener
import io.bidmachine.utils.BMError
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Turns BidMachine load callbacks into a DalvaVelResult pushed to resultSink.
 */
internal class BidMachineLoadListener(
    private val price: Double,
    private val provider: BidMachineDalvaVelProvider,
    private val adSlot: BannerDalvaVelParams,
    private val timeout: Long,
    private val placement: String,
    private val bannerOwner: BannerPosition,
    private val view: BannerView,
    private val bannerRequest: BannerRequest,
    private val loadedFlag: AtomicBoolean,
    private val resultSink: qs.u_2<DalvaVelResult<BannerAd>>
) : SimpleBannerListener() {

    override fun onAdLoaded(ad: BannerView) {
        val auctionResult = ad.auctionResult
        // Example: an auction result priced by BidMachine is passed through normalizePrice.
        // Without one, the bid price from the provider is used, which is 0.0 when there was no
        // bid.
        val loadedPrice = if (auctionResult != null) {
            normalizePrice(auctionResult.price)
        } else {
            price
        }
        val impressionInfo = ImpressionInfo(
            provider.adType,
            adSlot.impressionId,
            loadedPrice,
            timeout,
            provider.calendar.now(),
            AdNetwork.BIDMACHINE_DALVAVEL,
            placement,
            ad.auctionResult?.creativeId
        )
        // Ties the impression to the banner position, the ad unit and the provider's slot.
        val bannerAdRequest = BannerAdRequest(
            impressionInfo,
            bannerOwner,
            adSlot.adUnit,
            provider.slot
        )
        val bannerAd = BidMachineBannerAd(
            view,
            impressionInfo,
            bannerAdRequest,
            bannerRequest
        )
        // Cleared before the result is sent, so a later cancellation no longer tears down a view
        // now owned by bannerAd.
        loadedFlag.set(false)
        // The network is read from the concrete BidMachineNetwork, while the failure path uses
        // provider.adNetwork.
        val network = (provider.network as BidMachineNetwork).adNetwork
        resultSink.b(
            DalvaVelResult.Success(
                network,
                placement,
                loadedPrice,
                provider.priority,
                bannerAd
            )
        )
    }

    override fun onAdLoadFailed(ad: BannerView, error: BMError) {
        resultSink.b(DalvaVelResult.Fail(provider.adNetwork, placement, error.message))
    }
}
