package app.reward

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/** Hands a Google rewarded ad's reward on to [listener]; once it is cleared, later rewards go nowhere. */
class RewardCallback(var listener: OnUserEarnedRewardListener?) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        listener?.onUserEarnedReward(rewardItem)
    }
}
