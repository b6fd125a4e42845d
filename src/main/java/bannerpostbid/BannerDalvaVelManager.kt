package bannerpostbid

import ads.banner.BannerLoader
import ads.config2.DalvaVelConfig
import ads.dalvavel.AdResult
import app.ads.impression.ImpressionId
import banner2.BannerAd
import banner2.BannerContainer
import io.reactivex.Single

/**
 * The banner's post-bid auction after the mediator: the container that its banners are placed in is registered while
 * a banner is shown, and its config follows the remote config. The bidders that it asks ([di]) are the post-bid
 * auction's, built with it (issue 10, see the README): until then no bidder is ready, and a banner load ends with the
 * mediator's banner.
 */
internal class BannerDalvaVelManager(private val di: BannerDalvaVelDi, var config: DalvaVelConfig) : BannerLoader {

    var container: BannerContainer? = null
        private set

    fun register(container: BannerContainer) {
        this.container = container
    }

    fun unregister() {
        container = null
    }

    fun update(config: DalvaVelConfig) {
        this.config = config
    }

    override fun isReady(): Boolean = false

    override fun createRequest(id: ImpressionId, placement: String, price: Double?): BannerLoader.Request =
        object : BannerLoader.Request {
            override val result: AdResult<BannerAd> = AdResult.Failure("No bidder.")
            override val isLoaded = false
            override fun load(): Single<AdResult<BannerAd>> = Single.just(result)
        }
}
