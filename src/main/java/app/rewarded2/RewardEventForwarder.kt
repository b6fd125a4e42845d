/*
 * Relays each rewarded-ad callback it overrides to the controller's tryChangeState with a fixed
 * code, so the controller's state follows the ad's display lifecycle. The two video callbacks stay
 * empty because the base class declares them final.
 */
package app.rewarded2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward

/**
 * Forwards the rewarded ad's events to [controller] as state codes.
 */
internal class RewardEventForwarder(public val controller: MaxRewardedController) : BaseRewardedListener() {

    override fun onAdDisplayed(ad: MaxAd) {
        controller.tryChangeState(3)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        controller.tryChangeState(4)
    }

    override fun onAdClicked(ad: MaxAd) {
        controller.tryChangeState(5)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        controller.tryChangeState(6)
    }

    override fun onAdHidden(ad: MaxAd) {
        controller.tryChangeState(7)
    }
}
