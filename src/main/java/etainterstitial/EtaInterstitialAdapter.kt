/*
 * Bids a Google Ad Manager interstitial into the post-bid auction. createAd looks up a unit for
 * the price and asks the SDK to load it for params.activity. On load it builds the bid's
 * impression and wraps the ad in an AdManagerInterstitial with its client events. A load failure
 * becomes an AdResult.Failure value, so the returned Single emits a result either way rather than
 * an error.
 */
package etainterstitial

import admanager.interstitial.AdManagerInterstitial
import ads.adapter.AdResult
import ads.control.AdUnit
import ads.provider.PostBidNetwork
import config.PostBidUnits
import app.time.SystemTimeSource
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.lorrafen.ads.AdNetwork
import eta.EtaProvider
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import interstitial.bidImpression
import interstitial.events.ClientInterstitialEvents
import io.reactivex.Single

/** Google Ad Manager's interstitial bidder in the post-bid auction: an Ad Manager interstitial of the unit at the price to beat. */
internal class EtaInterstitialAdapter(network: EtaProvider) : InterstitialBaseAdapter<PostBidNetwork>(
    PostBidNetwork(AdNetwork.GOOGLE_AD_MANAGER_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        // The interstitial units are read from network.config whenever this lambda runs, not when
        // the adapter is built.
        network.config.dalvaVelInterstitialConfig as PostBidUnits
    },
    SystemTimeSource()
) {
    override fun createAd(params: InterstitialDalvaVelParams, startTimestamp: Long, price: Double): Single<AdResult<AdUnit>> {
        // When no unit matches this price, missingUnit() answers at once and nothing is loaded.
        val (unitPrice, adUnitId) = provider.findUnit(price) ?: return missingUnit()
        return Single.create { emitter ->
            AdManagerInterstitialAd.load(
                params.activity, adUnitId, AdManagerAdRequest.Builder().build(),
                object : AdManagerInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                        // The impression runs from startTimestamp, when the bid began, to the
                        // current time on calendar, the SystemTimeSource handed to the base class.
                        // The unit's price is its revenue.
                        val impression = bidImpression(
                            params, adNetwork, unitPrice, startTimestamp, calendar.getTimeMillis(), adUnitId,
                            ad.responseInfo.responseId
                        )
                        val unit = AdManagerInterstitial(impression, ClientInterstitialEvents(impression, params.components), ad)
                        emitter.onSuccess(success(unitPrice, unit))
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        emitter.onSuccess(AdResult.Failure(adNetwork, loadAdError.message))
                    }
                })
        }
    }
}
