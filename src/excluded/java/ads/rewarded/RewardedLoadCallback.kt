/*
 * Handles the ad SDK's load outcome for one request. A success builds ImpressionInfo from the
 * stored price, the stored timestamp and the clock's current time. It then wraps the ad, with a
 * RewardedViewTracker, in a GoogleRewardedImpl. A failure passes on the SDK's error message. Both
 * paths emit nothing when resultEmitter.f() is true.
 */
package ads.rewarded

import ads.controller.rewarded.Rewarded
import ads.impression.ImpressionInfo
import ads.postbid.DalvaVelResult
import ads.postbid.params.PostBidParams
import app.ads.analytics.RewardedViewTracker
import com.lorrafen.ads.AdNetwork
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import qs.u_2

/**
 * Turns one load result into a DalvaVelResult for resultEmitter. bidPrice and adUnitId describe the
 * ad unit that was requested.
 */
class RewardedLoadCallback(
    private val bidPrice: Double,
    private val loadTimestamp: Long,
    private val loader: RewardedLoader,
    private val params: PostBidParams,
    private val resultEmitter: u_2<DalvaVelResult<Rewarded>>,
    private val adUnitId: String
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        // Returning here leaves a loaded ad unwrapped, so no tracker or GoogleRewardedImpl is
        // created for it.
        if (resultEmitter.f()) return

        // Pairs the stored loadTimestamp with loader.clock.now(), so the impression carries both
        // times along with the SDK's response id.
        val impressionInfo = ImpressionInfo(
            loader.adType,
            params.impressionId,
            bidPrice,
            loadTimestamp,
            loader.clock.now(),
            AdNetwork.GOOGLE_AD_MANAGER_DALVAVEL,
            adUnitId,
            rewardedAd.responseInfo.responseId
        )
        val tracker = RewardedViewTracker(impressionInfo, loader.dependencyProvider)
        // The cast succeeds only when loader.provider is a RewardedDi, which RewardedLoader's
        // constructor also requires.
        val network = (loader.provider as RewardedDi).adNetwork
        val priority = loader.priority
        val rewarded = GoogleRewardedImpl(impressionInfo, tracker, rewardedAd, loader.sessionTracker)

        resultEmitter.b(DalvaVelResult.Success(network, adUnitId, bidPrice, priority, rewarded))
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (resultEmitter.f()) return

        // Fail takes loader.adNetwork, while Success takes the network from the RewardedDi
        // provider.
        resultEmitter.b(DalvaVelResult.Fail(loader.adNetwork, adUnitId, loadAdError.message))
    }
}
