package deltarewarded

import ads.adapter.AdResult
import ads.ironsource.DemandOnlyListenerRegistry
import ads.ironsource.RewardedVideoAdapter
import ads.provider.PostBidNetwork
import android.app.Activity
import app.ads.impression.NetworkImpression
import app.ads.rewarded.DestroyableAdThree
import app.analytics.rewarded.RewardedShowEvents
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.lorrafen.ads.AdNetwork
import com.lorrafen.ads.controller.rewarded.RewardedImpl
import config.PostBidUnits
import delta.DeltaProvider
import io.reactivex.Single
import rewardedpostbid.RewardedBaseAdapter
import rewardedpostbid.RewardedBidParams
import session.SessionProvider

/**
 * IronSource's rewarded bidder in the post-bid auction: a demand-only rewarded video of the instance at the price to
 * beat; the load's answer comes through the demand-only listeners for that instance.
 */
internal class DeltaRewardedAdapter(network: DeltaProvider) : RewardedBaseAdapter(
    PostBidNetwork(AdNetwork.IRONSOURCE_DALVAVEL, { network.isInitialized }, { network.config.isEnabled }) {
        network.config.rewardedConfig as PostBidUnits
    }
) {
    override fun createAd(params: RewardedBidParams, startTimestamp: Long, price: Double): Single<AdResult<DestroyableAdThree>> {
        val (unitPrice, instanceId) = provider.findUnit(price) ?: return missingUnit()
        return Single.create { emitter ->
            val listener = object : RewardedVideoAdapter(instanceId) {
                override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
                    DemandOnlyListenerRegistry.rewardedVideoListeners.remove(this)
                    val (impression, reporter) = impression(params, unitPrice, startTimestamp, instanceId, null)
                    emitter.onSuccess(success(unitPrice, IronSourceRewarded(impression, reporter, params.di.sessionTracker, instanceId)))
                }

                override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError) {
                    DemandOnlyListenerRegistry.rewardedVideoListeners.remove(this)
                    emitter.onSuccess(AdResult.Failure(adNetwork, error.errorCode.toString()))
                }
            }
            DemandOnlyListenerRegistry.rewardedVideoListeners.add(listener)
            emitter.setCancellable { DemandOnlyListenerRegistry.rewardedVideoListeners.remove(listener) }
            IronSource.loadISDemandOnlyRewardedVideo(params.activity, instanceId)
        }
    }
}

/** An IronSource demand-only rewarded video: its instance's events move the unit's states (see RewardedImpl). */
internal class IronSourceRewarded(
    impression: NetworkImpression,
    events: RewardedShowEvents,
    sessionTracker: SessionProvider,
    private val instanceId: String,
) : RewardedImpl(impression, events, sessionTracker) {

    private val listener = object : RewardedVideoAdapter(instanceId) {
        override fun onRewardedVideoAdOpened(instanceId: String) { tryChangeState(3) }
        override fun onRewardedVideoAdClicked(instanceId: String) { tryChangeState(5) }
        override fun onRewardedVideoAdRewarded(instanceId: String) { tryChangeState(6) }
        override fun onRewardedVideoAdClosed(instanceId: String) { tryChangeState(7) }
        override fun onRewardedVideoAdShowFailed(instanceId: String, error: IronSourceError) { tryChangeState(4) }
    }

    init {
        DemandOnlyListenerRegistry.rewardedVideoListeners.add(listener)
    }

    override fun show(activity: Activity, placement: String): Boolean =
        super.show(activity, placement) && IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId).also {
            if (it) IronSource.showISDemandOnlyRewardedVideo(instanceId)
        }

    override fun destroy() {
        DemandOnlyListenerRegistry.rewardedVideoListeners.remove(listener)
        super.destroy()
    }
}
