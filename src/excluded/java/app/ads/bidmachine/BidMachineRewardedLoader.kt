/*
 * Post-bid loader for BidMachine rewarded ads. It casts the given adapter to
 * BidMachineAdapterConfig, which throws at construction for any other type, and creates each ad
 * from a CampaignMatchTask passed to c_2.
 */
package app.ads.bidmachine

import app.ads.rewarded.DestroyableAdThree
import ads.adapter.AdResult
import hq.t_2
import postbidloader.LoaderParams
import rewarded.RewardedPostBidBase
import rewarded.RewardedPostBidParams
import wq.c_2

internal class BidMachineRewardedLoader(params: LoaderParams) :
    RewardedPostBidBase<BidMachineAdapterConfig>(
        params.adapter as BidMachineAdapterConfig,
        params.dalvaVelDependencies
    ) {

    /**
     * Public so BidMachineAuctionListener can pass them to the built ad and its events reporter.
     */
    val sessionTracker = params.sessionTracker
    val adsComponent = params.adsComponent

    override fun createAd(
        params: RewardedPostBidParams,
        timestamp: Long,
        fallbackPrice: Double
    ): t_2<AdResult<DestroyableAdThree>> =
        c_2(CampaignMatchTask(params, fallbackPrice, this, timestamp))
}
