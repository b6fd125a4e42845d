/*
 * Does the same for rewarded video: empty default callbacks plus an instanceId that the registry's
 * dispatcher compares with each event's id, so subclasses hear only their own instance. Unlike
 * InterstitialAdapter, it is internal to the module.
 */
package ads.ironsource

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError

internal abstract class RewardedVideoAdapter(val instanceId: String) : ISDemandOnlyRewardedVideoListener {
    override fun onRewardedVideoAdClicked(instanceId: String) {
    }

    override fun onRewardedVideoAdClosed(instanceId: String) {
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError) {
    }

    override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
    }

    override fun onRewardedVideoAdOpened(instanceId: String) {
    }

    override fun onRewardedVideoAdRewarded(instanceId: String) {
    }

    override fun onRewardedVideoAdShowFailed(instanceId: String, error: IronSourceError) {
    }
}
