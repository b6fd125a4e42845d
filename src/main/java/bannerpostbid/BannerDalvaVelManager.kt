package bannerpostbid

import ads.banner.BannerLoader
import ads.config2.DalvaVelConfig
import ads.dalvavel.AdResult
import ads.dalvavel.auction
import app.ads.AdFormat2
import app.ads.impression.ImpressionId
import app.banner.dalvavel.BannerDalvaVelParams
import banner2.BannerAd
import banner2.BannerContainer
import io.reactivex.Single

/**
 * The banner's post-bid auction after the mediator: on when the config's banner "dalvavel" section is and a container
 * is registered (while the banner shows); each auction asks the bidders that the section's "networks" names (all when
 * it names none), within its "tmax", for a price above the mediator banner's revenue (or from its "min_price"), and the
 * winner's banner goes into the registered container.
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

    override fun isReady(): Boolean = (config.isEnabled ?: 0) != 0 && container != null

    override fun createRequest(id: ImpressionId, placement: String, price: Double?): BannerLoader.Request {
        val loader = config.auction(
            AdFormat2.BANNER, id, di.adapters, price, BannerBidParams(BannerDalvaVelParams(id, placement), checkNotNull(container), di.providerDi)
        )
        return object : BannerLoader.Request {
            override val result: AdResult<BannerAd> get() = loader.result
            override val isLoaded: Boolean get() = loader.isLoaded
            override fun load(): Single<AdResult<BannerAd>> = loader.load()
        }
    }
}
