/*
 * Bids InMobi in the post-bid rewarded auction and wraps the ad it loads. createAd picks the unit
 * for the price, reads its placement as a number, loads an InMobiInterstitial and emits either an
 * InMobiRewarded carrying the impression or an AdResult.Failure. InMobiRewarded then takes over
 * the ad's listener, turning display, click, reward, dismiss and display-failure events into state
 * changes. show reaches the SDK only after the base class accepts it, and destroy detaches the ad
 * before the base cleanup.
 */
package epsilonrewarded

import ads.adapter.AdResult
import ads.provider.PostBidNetwork
import android.app.Activity
import app.ads.impression.NetworkImpression
import app.ads.rewarded.DestroyableAdThree
import app.analytics.rewarded.RewardedShowEvents
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.controller.rewarded.RewardedImpl
import config.InMobiNetworkConfig
import epsilon.EpsilonProvider
import io.reactivex.Single
import rewardedpostbid.RewardedBaseAdapter
import rewardedpostbid.RewardedBidParams
import session.SessionProvider

/**
 * InMobi's rewarded bidder in the post-bid auction: an InMobi full-screen ad of the rewarded placement at the price to
 * beat (placement ids are numbers).
 */
internal class EpsilonRewardedAdapter(network: EpsilonProvider) : RewardedBaseAdapter(
    PostBidNetwork(AdNetwork.INMOBI_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        (network.config as InMobiNetworkConfig).rewarded
    }
) {
    override fun createAd(params: RewardedBidParams, startTimestamp: Long, price: Double): Single<AdResult<DestroyableAdThree>> {
        // With no unit for the price, or a placement that is not a number, the bid ends as
        // missingUnit before any SDK object is made.
        val (unitPrice, placement) = provider.findUnit(price) ?: return missingUnit()
        val placementId = placement.toLongOrNull() ?: return missingUnit()
        return Single.create { emitter ->
            InMobiInterstitial(params.activity, placementId, object : InterstitialAdEventListener() {
                override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
                    val (impression, reporter) = impression(params, unitPrice, startTimestamp, placement, info.creativeID)
                    emitter.onSuccess(success(unitPrice, InMobiRewarded(impression, reporter, params.di.sessionTracker, ad)))
                }

                override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
                    // Load failures are emitted through onSuccess, so the Single never errors and
                    // the auction gets a Failure result carrying the SDK's message.
                    emitter.onSuccess(AdResult.Failure(adNetwork, status.message))
                }
            }).load()
        }
    }
}

/** An InMobi rewarded ad: its display events move the unit's states (see RewardedImpl). */
internal class InMobiRewarded(
    impression: NetworkImpression,
    events: RewardedShowEvents,
    sessionTracker: SessionProvider,
    ad: InMobiInterstitial,
) : RewardedImpl(impression, events, sessionTracker) {

    /**
     * setListener replaces the listener given at load time, so from here on the ad's events go to
     * tryChangeState rather than to the load emitter.
     */
    private var interstitial: InMobiInterstitial? = ad.apply {
        setListener(object : InterstitialAdEventListener() {
            override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) { tryChangeState(3) }
            override fun onAdClicked(ad: InMobiInterstitial, params: MutableMap<Any, Any>?) { tryChangeState(5) }
            override fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: MutableMap<Any, Any>?) { tryChangeState(6) }
            override fun onAdDismissed(ad: InMobiInterstitial) { tryChangeState(7) }
            override fun onAdDisplayFailed(ad: InMobiInterstitial) { tryChangeState(4) }
        })
    }

    override fun show(activity: Activity, placement: String): Boolean {
        val shown = super.show(activity, placement)
        // The SDK shows the ad only when the base class's show returns true, and the result goes
        // back unchanged.
        if (shown) interstitial?.show()
        return shown
    }

    override fun destroy() {
        // Once the listener and the reference are gone, a later show makes no SDK call.
        interstitial?.setListener(null)
        interstitial = null
        super.destroy()
    }
}
