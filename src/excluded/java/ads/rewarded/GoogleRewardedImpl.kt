/*
 * Wraps a loaded RewardedAd as a RewardedImpl. The base class decides whether a show may go ahead,
 * and only then does this class show the ad with a listener tied to isShowing.
 */
package ads.rewarded

import ads.impression.ImpressionInfo
import ads.listener.RewardListenerWrapper
import ads.session.SessionSource
import app.ads.analytics.RewardedViewTracker
import android.app.Activity
import com.lorrafen.ads.controller.rewarded.RewardedImpl
import com.google.android.gms.ads.rewarded.RewardedAd

class GoogleRewardedImpl(
    impressionInfo: ImpressionInfo,
    tracker: RewardedViewTracker,
    rewarded: RewardedAd,
    sessionTracker: SessionSource
) : RewardedImpl(
    impressionInfo, tracker, sessionTracker
) {

    private var rewardedAd: RewardedAd? = rewarded

    private val rewardListener = RewardListenerWrapper(this::isShowing)

    init {
        // The callback is registered at construction, so full-screen events reach this instance
        // before show is ever called.
        rewarded.fullScreenContentCallback = RewardedFullScreenCallback(this)
    }

    override fun show(activity: Activity, placement: String): Boolean =
        if (super.show(activity, placement)) {
            rewardedAd?.show(activity, rewardListener)
            true
        } else {
            false
        }

    /**
     * Detaches the callback and the listener before dropping the ad, so later SDK events no longer
     * reach this instance; the base cleanup runs last.
     */
    override fun destroy() {
        rewardedAd?.fullScreenContentCallback = null
        rewardListener.listener = null
        rewardedAd = null
        super.destroy()
    }
}
