/*
 * Bids a Google Ad Manager banner into the post-bid auction. createAd looks up a unit for the
 * price with provider.findUnit, then builds an AdManagerAdView for that unit and loads it. The
 * listener turns the load's outcome into one AdResult. On success it wraps an AdManagerBanner at
 * the unit's price. On failure it is a Failure carrying the SDK's message.
 */
package etabanner

import ads.adapter.AdResult
import ads.provider.PostBidNetwork
import app.admanager.AdManagerBanner
import android.view.ViewGroup
import banner2.BannerAd
import bannerpostbid.BannerBaseAdapter
import bannerpostbid.BannerBidParams
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.lorrafen.ads.AdNetwork
import config.PostBidUnits
import eta.EtaProvider
import io.reactivex.Single

/** Google Ad Manager's banner bidder in the post-bid auction: an Ad Manager banner of the unit at the price to beat. */
internal class EtaBannerAdapter(network: EtaProvider) : BannerBaseAdapter(
    PostBidNetwork(AdNetwork.GOOGLE_AD_MANAGER_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        // This is a lambda, so the banner units are read from network.config each time
        // PostBidNetwork calls it, not once when the adapter is built.
        network.config.dalvaVelBannerConfig as PostBidUnits
    }
) {
    override fun createAd(params: BannerBidParams, startTimestamp: Long, price: Double): Single<AdResult<BannerAd>> {
        // When no unit matches this price, the bid ends at once with missingUnit(). No view is
        // made and nothing is requested.
        val (unitPrice, adUnitId) = provider.findUnit(price) ?: return missingUnit()
        return Single.create { emitter ->
            val view = AdManagerAdView(params.container.layout.context)
            // The banner shows it in the container; until then its height is set on these params.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.adUnitId = adUnitId
            view.setAdSize(AdSize.BANNER)
            view.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // The Ad Manager response id can be missing because responseInfo may be null,
                    // so null goes on as the creative id in that case.
                    val (impression, tracker) = impression(params, unitPrice, startTimestamp, adUnitId, view.responseInfo?.responseId)
                    emitter.onSuccess(success(unitPrice, AdManagerBanner(view, impression, tracker, params.container)))
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    emitter.onSuccess(AdResult.Failure(adNetwork, loadAdError.message))
                }
            }
            view.loadAd(AdManagerAdRequest.Builder().build())
        }
    }
}
