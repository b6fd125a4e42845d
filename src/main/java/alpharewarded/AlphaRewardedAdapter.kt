/*
 * Bids AdMob's rewarded ad in the post-bid auction. The price to beat picks a unit of the rewarded
 * config, and RewardedAd.load loads it for the params' activity. The Single answers once, with a
 * GoogleRewardedController or a Failure carrying AdMob's message.
 */
package alpharewarded

import ads.adapter.AdResult
import ads.provider.PostBidNetwork
import alpha.AlphaProvider
import app.ads.rewarded.DestroyableAdThree
import app.rewarded3.GoogleRewardedController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.lorrafen.ads.AdNetwork
import config.PostBidUnits
import io.reactivex.Single
import rewardedpostbid.RewardedBaseAdapter
import rewardedpostbid.RewardedBidParams

/** AdMob's rewarded bidder in the post-bid auction: an AdMob rewarded ad of the unit at the price to beat. */
internal class AlphaRewardedAdapter(network: AlphaProvider) : RewardedBaseAdapter(
    PostBidNetwork(AdNetwork.ADMOB_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        network.config.dalvaVelRewardedConfig as PostBidUnits
    }
) {
    override fun createAd(params: RewardedBidParams, startTimestamp: Long, price: Double): Single<AdResult<DestroyableAdThree>> {
        // When no unit fits the price, the bid ends at once, before any load.
        val (unitPrice, adUnitId) = provider.findUnit(price) ?: return missingUnit()
        return Single.create { emitter ->
            RewardedAd.load(params.activity, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    // impression() returns the impression and its reporter as a pair. It runs only
                    // after the ad has loaded, so AdMob's response id is known.
                    val (impression, reporter) = impression(params, unitPrice, startTimestamp, adUnitId, ad.responseInfo.responseId)
                    emitter.onSuccess(success(unitPrice, GoogleRewardedController(impression, reporter, ad, params.di.sessionTracker)))
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failed load is emitted as a Failure value, so the bid still ends with a
                    // result.
                    emitter.onSuccess(AdResult.Failure(adNetwork, loadAdError.message))
                }
            })
        }
    }
}
