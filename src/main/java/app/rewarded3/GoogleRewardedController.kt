/*
 * Adapts a Google RewardedAd to RewardedImpl. The ad's full-screen events are routed through a
 * RewardedAdCallback back to this controller, and rewards go through a RewardCallback wrapping a
 * RewardEarnedListener. show lets the base class decide first, then displays the ad only if the
 * base agreed. destroy detaches both callbacks and drops the ad before the base cleanup, so any
 * later show displays nothing.
 */
package app.rewarded3

import android.app.Activity
import app.analytics.rewarded.RewardedShowEventsReporter
import app.ads.impression.NetworkImpression
import app.reward.RewardCallback
import com.lorrafen.ads.controller.rewarded.RewardedImpl
import com.google.android.gms.ads.rewarded.RewardedAd
import session.SessionProvider

internal class GoogleRewardedController(
    impression: NetworkImpression,
    reporter: RewardedShowEventsReporter,
    rewarded: RewardedAd,
    sessionTracker: SessionProvider
) : RewardedImpl(impression, reporter, sessionTracker) {

    private var rewardedAd: RewardedAd? = rewarded.apply {
        fullScreenContentCallback = RewardedAdCallback(
            this@GoogleRewardedController
        )
    }

    private val rewardCallback: RewardCallback = RewardCallback(
        RewardEarnedListener(this)
    )

    override fun show(activity: Activity, placement: String): Boolean {
        val shouldShow = super.show(activity, placement)
        if (shouldShow) {
            rewardedAd?.show(activity, rewardCallback)
        }
        return shouldShow
    }

    override fun destroy() {
        rewardedAd?.fullScreenContentCallback = null
        rewardCallback.listener = null
        rewardedAd = null
        super.destroy()
    }

}
