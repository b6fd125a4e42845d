/*
 * Starts a banner load for one auction request. It checks that a host banner view with a position
 * is registered, picks a creative size for the device, adds a new SDK view to the host, and
 * returns a Single driven by BannerAuctionSubscriber. A missing host or position gives an
 * immediate failure result instead of an error.
 */
package app.banner

import ads.adapter.AdResult
import ads.banner.BannerHandlerBase
import ads.banner.BannerPostBidParams
import app.ads.components.AdsComponents
import app.ads.wrap.DelegatingAdsModule
import app.device.isTablet
import io.bidmachine.banner.BannerSize
import io.bidmachine.banner.BannerView
import io.reactivex.Single

internal class BannerProvider(
    adsModule: DelegatingAdsModule
) : BannerHandlerBase<BannerNetworkConfig>(
    adsModule.dependency as BannerNetworkConfig,
    adsModule.tracker
) {

    /**
     * Passed on as bannerConfig to each click tracker that the auction listener builds.
     */
    val bannerConfig: AdsComponents = adsModule.coreComponents

    override fun createAd(
        params: Any,
        timeout: Long,
        price: Double
    ): Single<AdResult<*>> {
        // The cast throws if params is not a BannerPostBidParams.
        val params = params as BannerPostBidParams
        val bannerView = bannerView
        val position = bannerView?.position

        val createAdResult: Single<AdResult<*>>
        if (bannerView == null || position == null) {
            createAdResult = Single.just(AdResult.Failure(adNetwork, "Not registered."))
        } else {
            val context = bannerView.context
            // Tablets get the 728x90 size and all other devices get 320x50.
            val bannerSize = if (context.isTablet()) {
                BannerSize.Size_728x90
            } else {
                BannerSize.Size_320x50
            }
            val bannerAdView = BannerView(context)
            bannerView.addView(bannerAdView)
            createAdResult = Single.create(
                BannerAuctionSubscriber(
                    bannerAdView = bannerAdView,
                    bannerSize = bannerSize,
                    bidFloor = price,
                    adapter = this@BannerProvider,
                    auctionParams = params,
                    timeoutMillis = timeout,
                    placementInfo = position
                )
            )
        }

        return createAdResult
    }
}
