/*
 * Builds one Ad Manager banner request per call and returns it as a Single of DalvaVelResult.
 * createAd picks an ad unit for the bid ceiling, checks that a banner container with a position is
 * registered, sizes a new AdManagerAdView, and hands view, bid and timing to BidLoadOnSubscribe,
 * which Single.create invokes on each subscription. Setup problems come back as Failure values,
 * not as stream errors.
 */
package app.admanager

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import ads.adapter.DalvaVelResult
import ads.banner.BannerHandlerBase
import ads.banner.BannerPostBidParams
import ads.banner2.BannerHeightProvider
import ads.size.BannerSizeProvider
import app.ads.nativebanner.BidLoadOnSubscribe
import app.device.isTablet
import banner2.BannerAd
import io.reactivex.Single
import providers.AdManagerProvider

internal class AdManagerLoader(delegating: AdManagerProvider) : BannerHandlerBase<AdManagerConfig>(
    delegating.base,
    delegating.fallback
) {

    val sizeProvider: BannerSizeProvider = delegating.components
    val adaptiveCheck: BannerHeightProvider = delegating.adaptiveCheck

    override fun createAd(
        data: Any,
        timeoutMillis: Long,
        maxBidPrice: Double
    ): Single<DalvaVelResult<BannerAd>> {
        // Throws ClassCastException if the caller passes anything other than BannerPostBidParams.
        val params = data as BannerPostBidParams

        // A null result from findAdUnitId ends the request with a Failure before any view is
        // created; otherwise the returned price, not maxBidPrice, is the one passed on.
        val (realMaxBidPrice, adUnitId) = provider.findAdUnitId(maxBidPrice)
            ?: return Single.just(
                DalvaVelResult.Failure(adNetwork, "Unable to serve ad due to missing adUnit.")
            )

        val bannerView = bannerContainer
        val position = bannerView?.position
        // A container that exists but has no position is rejected the same way as a missing one.
        if (bannerView == null || position == null) {
            return Single.just(DalvaVelResult.Failure(adNetwork, "Not registered."))
        }

        val context = bannerView.context
        val adView = AdManagerAdView(context).apply {
            val adSize = if (adaptiveCheck.isEnabled) {
                // adWidth is in pixels; dividing by density gives dp, truncated, e.g. 1080 px at
                // density 2.625 gives 411.
                val adWidth = (bannerView.adWidth / context.resources.displayMetrics.density).toInt()
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    context,
                    adWidth
                )
            } else {
                if (context.isTablet) {
                    AdSize.LEADERBOARD
                } else {
                    AdSize.BANNER
                }
            }
            setAdSizes(adSize)

            this.adUnitId = adUnitId
        }

        return Single.create(
            BidLoadOnSubscribe(
                adView,
                this,
                params,
                realMaxBidPrice,
                timeoutMillis,
                adUnitId,
                position,
                bannerView
            )
        )
    }
}
