package bannerpostbid

import ad.banner.BannerClickTracker
import ads.adapter.BaseAdapter
import ads.provider.PostBidNetwork
import app.ads.AdFormat2
import app.ads.components.AdsComponents
import app.ads.impression.NetworkImpression
import app.banner.dalvavel.BannerDalvaVelParams
import app.time.SystemTimeSource
import banner2.BannerAd
import banner2.BannerContainer

/** What a banner bidder loads for: the load and placement, the slot's container, and the components of its events. */
internal class BannerBidParams(
    val bid: BannerDalvaVelParams,
    val container: BannerContainer,
    val components: AdsComponents,
)

/** A banner bidder of the post-bid auction, on its network's banner units. */
internal abstract class BannerBaseAdapter(provider: PostBidNetwork) :
    BaseAdapter<BannerBidParams, BannerAd, PostBidNetwork>(AdFormat2.BANNER, provider, SystemTimeSource()) {

    /** The impression of a banner won at [price] of [unitId], loaded now, and its click and impression events. */
    fun impression(params: BannerBidParams, price: Double, start: Long, unitId: String, creativeId: String?) =
        NetworkImpression(AdFormat2.BANNER, params.bid.impressionId, price, start, calendar.getTimeMillis(), adNetwork, unitId, creativeId)
            .let { it to BannerClickTracker(it, params.container.bannerPosition, params.bid.placement, params.components) }
}
