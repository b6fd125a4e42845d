package ads.banner

import ads.dalvavel.AdResult
import app.ads.impression.ImpressionId
import banner2.BannerAd
import io.reactivex.Single

/** The banner's post-bid auction as a banner load reads it. */
interface BannerLoader {

    /** Whether a bidder can take part now. */
    fun isReady(): Boolean

    /** An auction for the load [id] of [placement] that has to beat [price] (the mediator's, null when it had none). */
    fun createRequest(id: ImpressionId, placement: String, price: Double?): Request

    interface Request : ads.dalvavel.DalvaVelLoader<BannerAd> {
        fun load(): Single<AdResult<BannerAd>>
    }
}
