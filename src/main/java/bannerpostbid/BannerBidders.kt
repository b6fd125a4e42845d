package bannerpostbid

import ad.banner.BannerClickTracker
import ads.adapter.AdResult
import ads.adapter.BaseAdapter
import ads.provider.PostBidNetwork
import app.ads.AdFormat2
import app.ads.components.AdsComponents
import app.ads.impression.NetworkImpression
import app.banner.dalvavel.BannerDalvaVelParams
import app.time.SystemTimeSource
import banner2.BannerAd
import banner2.BannerContainer
import com.lorrafen.ads.AdNetwork
import io.reactivex.Single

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

    fun success(price: Double, banner: BannerAd): AdResult<BannerAd> = AdResult.Success(adNetwork, price, priority, banner)

    fun missingUnit(): Single<AdResult<BannerAd>> =
        Single.just(AdResult.Failure(adNetwork, "Unable to serve ad due to missing adUnit."))
}

/** A network that the code never starts: its bidder answers at once that it can't bid. */
internal fun notStarted(adNetwork: AdNetwork): Single<AdResult<BannerAd>> =
    Single.just(AdResult.Failure(adNetwork, "Provider not initialized."))
