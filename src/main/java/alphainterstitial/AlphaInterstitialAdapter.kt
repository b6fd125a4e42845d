/*
 * Bids AdMob's interstitial in the post-bid auction. The price to beat picks a unit of the
 * interstitial config, and InterstitialAd.load loads it for the params' activity. The Single
 * answers once, with an AdMobInterstitial or a Failure carrying AdMob's message. The impression is
 * built when the load returns, from the bid's start and the load's end.
 */
package alphainterstitial

import ads.adapter.AdResult
import ads.control.AdUnit
import ads.provider.PostBidNetwork
import config.PostBidUnits
import alpha.AlphaProvider
import app.ads.AdMobInterstitial
import app.time.SystemTimeSource
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lorrafen.ads.AdNetwork
import interstitial.InterstitialBaseAdapter
import interstitial.InterstitialDalvaVelParams
import interstitial.bidImpression
import interstitial.events.ClientInterstitialEvents
import io.reactivex.Single

/** AdMob's interstitial bidder in the post-bid auction: an AdMob interstitial of the unit at the price to beat. */
internal class AlphaInterstitialAdapter(network: AlphaProvider) : InterstitialBaseAdapter<PostBidNetwork>(
    PostBidNetwork(AdNetwork.ADMOB_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        network.config.dalvaVelInterstitialConfig as PostBidUnits
    },
    SystemTimeSource()
) {
    override fun createAd(params: InterstitialDalvaVelParams, startTimestamp: Long, price: Double): Single<AdResult<AdUnit>> {
        // When no unit fits the price, the bid ends with missingUnit() and no load is started.
        val (unitPrice, adUnitId) = provider.findUnit(price) ?: return missingUnit()
        return Single.create { emitter ->
            InterstitialAd.load(params.activity, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // The impression takes the bid's start time and the clock's time at the moment
                    // the load returned, along with the unit and AdMob's response id.
                    val impression = bidImpression(
                        params, adNetwork, unitPrice, startTimestamp, calendar.getTimeMillis(), adUnitId,
                        ad.responseInfo.responseId
                    )
                    // The unit and its client events are made with the same impression object.
                    val unit = AdMobInterstitial(impression, ClientInterstitialEvents(impression, params.components), ad)
                    emitter.onSuccess(success(unitPrice, unit))
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    emitter.onSuccess(AdResult.Failure(adNetwork, loadAdError.message))
                }
            })
        }
    }
}
