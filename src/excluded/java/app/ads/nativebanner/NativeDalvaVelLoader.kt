/*
 * Builds native banner ads on request. createAd first asks the adapter for an ad size and unit ID
 * matching the bid floor, then needs a registered banner container that has a position. Only then
 * does it wrap a new NativeDalvaVelAd in c_2. If either piece is missing, it returns an immediate
 * failure through t_2.g instead.
 */
package app.ads.nativebanner

import ads.adapter.AdResult
import ads.banner.BannerHandlerBase
import ads.banner.BannerPostBidParams
import banner2.BannerAd
import hq.t_2
import wq.c_2
import app.ads.wrap.DelegatingAdsModule
import app.ads.components.AdsComponents

class NativeDalvaVelLoader(module: DelegatingAdsModule) :
    BannerHandlerBase<NativeDalvaVelNetwork>(module.dependency as NativeDalvaVelNetwork, module.tracker) {

    private val adConfig: AdsComponents = module.coreComponents

    override fun createAd(params: BannerPostBidParams, requestTimestamp: Long, bidFloor: Double): t_2<AdResult<BannerAd>> {
        val (adSize, adUnitId) = adapter.findAdUnit(bidFloor) ?: return t_2.g(AdResult.Failure(
            adNetwork, "Unable to serve ad due to missing adUnit.")
        )

        val container = bannerContainer
        val position = container?.position
        // The position is read through the nullable container, so both checks are needed before
        // the ad can be built.
        if (container == null || position == null) return t_2.g(AdResult.Failure(
            adNetwork, "Not registered.")
        )

        return c_2(NativeDalvaVelAd(container.context, adUnitId, this, params, adSize, requestTimestamp, position, container))
    }

}
