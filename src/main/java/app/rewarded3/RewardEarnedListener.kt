package app.rewarded3

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/** A Google rewarded ad's reward: its ad unit completes (6). */
internal class RewardEarnedListener(private val controller: GoogleRewardedController) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        controller.tryChangeState(6)
    }
}
