/*
 * Wraps a loaded MaxRewardedAd as a RewardedImpl whose callbacks are routed back to it. The ad is
 * displayed only when both the base class and the ad allow it, and destroy detaches the ad before
 * the base cleanup.
 */
package app.rewarded2

import ads.applovin.AdImpressionEvent
import android.app.Activity
import app.analytics.rewarded.RewardedShowEventsReporter
import session.SessionProvider
import com.applovin.mediation.ads.MaxRewardedAd
import com.lorrafen.ads.controller.rewarded.RewardedImpl

internal class MaxRewardedController(
    adImpressionEvent: AdImpressionEvent,
    adRevenue: RewardedShowEventsReporter,
    sessionTracker: SessionProvider,
    rewardedAd: MaxRewardedAd
) : RewardedImpl(adImpressionEvent, adRevenue, sessionTracker) {

    /**
     * Nullable so that destroy can drop the ad, after which show returns false.
     */
    public var rewardedAd: MaxRewardedAd? = rewardedAd

    init {
        rewardedAd.setListener(RewardEventForwarder(this))
    }

    override fun show(activity: Activity, placement: String): Boolean {
        var isShowing = super.show(activity, placement)
        if (isShowing && rewardedAd?.isReady == true) {
            rewardedAd?.showAd()
        } else {
            isShowing = false
        }
        return isShowing
    }

    override fun destroy() {
        rewardedAd?.run {
            // Detaching first keeps later callbacks from reaching this controller.
            setListener(null)
            destroy()
        }
        rewardedAd = null
        super.destroy()
    }
}
