/*
 * Builds banner auctions over the post-bidder set it is given. createBid packs those bidders, the
 * current config's timeout, auction settings and ready-bid TTL, and the impression's params into a
 * new AuctionRunner that reports to the auction listener. setListener and unregister are forwarded
 * to every bidder in the set.
 */
package app.banner.dalvavel

import app.ads.manager.AdType
import app.auction.AuctionRunner
import app.banner2.BannerHostImpl
import app.impression.ImpressionId
import auction.dalvavel.AuctionListener
import bannerconfig.BannerConfig
import bannerconfig.MutableBannerConfig
import dalvavel.DalvaVelControllerBase

internal class BannerDalvaVelController(
    private val auctionListener: AuctionListener,
    bidders: BannerPostBidders,
    initialConfig: MutableBannerConfig
) : DalvaVelControllerBase<BannerDalvaVelListener>(bidders), BannerDalvaVelManager {

    /**
     * Read at each createBid call, so replacing the config affects only auctions created
     * afterwards.
     */
    override var config: BannerConfig = initialConfig

    override fun setListener(listener: BannerHostImpl) {
        bidders.bidders.forEach {
            it.setListener(listener)
        }
    }

    override fun createBid(
        impressionId: ImpressionId,
        placement: String,
        floorPrice: Double?
    ): AuctionRunner<*> {
        return AuctionRunner(
            adType = AdType.BANNER,
            impressionId = impressionId,
            bidders = bidders.bidders,
            timeoutSec = config.timeoutSec,
            floorPrice = floorPrice,
            configuration = config.auctionConfig,
            readyBidTtlSec = config.readyBidTtlSec,
            bidParams = BannerDalvaVelParams(impressionId, placement),
            auctionListener = auctionListener
        )
    }

    override fun unregister() {
        bidders.bidders.forEach {
            it.unregister()
        }
    }
}
