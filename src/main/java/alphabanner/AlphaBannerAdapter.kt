/*
 * Bids AdMob's banner in the post-bid auction. The price to beat picks a unit of the banner
 * config, and an AdView of that unit loads a standard banner. The Single then answers once, with a
 * success holding the view or a Failure with AdMob's message. The view joins the slot's container
 * only after it has loaded, so a failed load leaves the container as it was.
 */
package alphabanner

import ads.adapter.AdResult
import ads.provider.PostBidNetwork
import alpha.AlphaProvider
import app.admob.banner.AdMobBannerAd
import banner2.BannerAd
import bannerpostbid.BannerBaseAdapter
import bannerpostbid.BannerBidParams
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.lorrafen.ads.AdNetwork
import config.PostBidUnits
import io.reactivex.Single

/** AdMob's banner bidder in the post-bid auction: an AdMob banner of the unit at the price to beat, in the slot's container. */
internal class AlphaBannerAdapter(network: AlphaProvider) : BannerBaseAdapter(
    PostBidNetwork(AdNetwork.ADMOB_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        // The banner config must be a PostBidUnits, or this cast throws.
        network.config.dalvaVelBannerConfig as PostBidUnits
    }
) {
    override fun createAd(params: BannerBidParams, startTimestamp: Long, price: Double): Single<AdResult<BannerAd>> {
        // When no unit fits the price, the bid ends here and nothing is loaded.
        val (unitPrice, adUnitId) = provider.findUnit(price) ?: return missingUnit()
        return Single.create { emitter ->
            val view = AdView(params.container.layout.context)
            view.adUnitId = adUnitId
            view.setAdSize(AdSize.BANNER)
            view.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    val (impression, tracker) = impression(params, unitPrice, startTimestamp, adUnitId, view.responseInfo?.responseId)
                    params.container.addView(view)
                    emitter.onSuccess(success(unitPrice, AdMobBannerAd(view, impression, tracker)))
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failed load is emitted as a Failure value rather than as an error of the
                    // Single, so the bid still ends with a result.
                    emitter.onSuccess(AdResult.Failure(adNetwork, loadAdError.message))
                }
            }
            view.loadAd(AdRequest.Builder().build())
        }
    }
}
