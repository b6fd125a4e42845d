/*
 * Builds one HyBid banner load for a bid. It finds an ad unit for the bid price and needs a
 * registered banner container with a known position. It then creates a HyBid view sized for phone
 * or tablet and wraps it in a loader run through Single.create. Each missing piece ends in a
 * Failure value rather than an error signal.
 */
package app.hybid

import ads.adapter.AdResult
import ads.banner.BannerHandlerBase
import ads.banner.BannerPostBidParams
import app.ads.components.AdsComponents
import app.device.isTablet
import app.pubnative.PubnativeContract
import app.services3.DelegatingServices
import banner2.BannerAd
import io.reactivex.Single
import net.pubnative.lite.sdk.models.AdSize
import net.pubnative.lite.sdk.views.HyBidAdView

internal class HyBidAdapter(services: DelegatingServices) :
    BannerHandlerBase<HyBidAdContext>(services.primary, services.delegate) {

    val connector: AdsComponents = services.components
    /**
     * The cast throws during construction when the primary sdk is not a PubnativeContract.
     */
    val adUnitId: String = (services.primary.sdk as PubnativeContract).config.adUnitId

    override fun createAd(
        params: ads.BidRequestParams,
        timestamp: Long,
        price: Double
    ): Single<ads.adapter.AdResult<BannerAd>> {
        // Unchecked cast: params other than BannerPostBidParams throw here before any Failure can
        // be returned.
        val bannerParams = params as BannerPostBidParams
        // findAdUnit gives the matched unit's price and id; null means no unit fits this price, so
        // the request ends at once.
        val (adUnitPrice, adUnitId) = provider.findAdUnit(price)
            ?: return Single.just(
                AdResult.Failure(
                    adNetwork,
                    "Unable to serve ad due to missing adUnit."
                )
            )

        // Needs the registered container and its position; if either is null the chain falls
        // through to the "Not registered." failure.
        return this
            .event
            ?.let { container ->
                container.position?.let { position ->
                    Triple(container, position, container.context)
                }
            }
            ?.let { (container, position, context) ->
                HyBidAdView(
                    context,
                    if (context.isTablet()) AdSize.SIZE_728x90 else AdSize.SIZE_320x50
                )
                    .apply {
                        // With auto-show off, the loaded view stays hidden until
                        // HyBidBannerAd.show adds it to the container and calls show on it.
                        setMediation(false)
                        setAutoShowOnLoad(false)
                    }
                    .let { adView ->
                        HyBidAdLoader(
                            adView,
                            this,
                            adUnitId,
                            bannerParams,
                            adUnitPrice,
                            timestamp,
                            position,
                            container
                        )
                    }
            }
            ?.let { loadSource ->
                Single.create(loadSource)
            }
            ?: Single.just(
                AdResult.Failure(
                    adNetwork,
                    "Not registered."
                )
            )
    }
}
