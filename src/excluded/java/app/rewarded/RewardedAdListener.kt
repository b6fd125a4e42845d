/*
 * Maps source callbacks to state changes on the ad: show to 3, reward to 6 and close to 7.
 */
package app.rewarded

import app.lanvitec.LanviTecListener

internal class RewardedAdListener(
    private val rewardedAd: RewardedAdImpl
) : LanviTecListener {

    override fun onShow() {
        rewardedAd.tryChangeState(3)
    }

    override fun onClose() {
        rewardedAd.tryChangeState(7)
    }

    override fun onReward() {
        rewardedAd.tryChangeState(6)
    }

}
