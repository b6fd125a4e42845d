/*
 * Forwards BidMachine rewarded-ad events to the owning BidMachineRewardedAd through
 * tryChangeState, with one fixed code per event; load callbacks are not overridden here.
 */
package app.ads.bidmachine

import io.bidmachine.rewarded.RewardedAd
import io.bidmachine.rewarded.SimpleRewardedListener
import io.bidmachine.utils.BMError

// Passes each BidMachine callback to the ad as an impression state code.
internal class BidMachineRewardedListener(
    val owner: BidMachineRewardedAd
) : SimpleRewardedListener() {

    override fun onAdExpired(ad: RewardedAd) {
        owner.tryChangeState(1)
    }

    override fun onAdImpression(ad: RewardedAd) {
        owner.tryChangeState(3)
    }

    /**
     * The error details are dropped, so every show failure yields the same code.
     */
    override fun onAdShowFailed(ad: RewardedAd, error: BMError) {
        owner.tryChangeState(4)
    }

    override fun onAdClicked(ad: RewardedAd) {
        owner.tryChangeState(5)
    }

    override fun onAdRewarded(ad: RewardedAd) {
        owner.tryChangeState(6)
    }

    /**
     * The finished flag is ignored, so a closed ad gives the same code either way.
     */
    override fun onAdClosed(ad: RewardedAd, finished: Boolean) {
        owner.tryChangeState(7)
    }

}
