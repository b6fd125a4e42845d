/*
 * Passes each full-screen event the ad SDK reports to rewardedImpl as a fixed changeState code.
 */
package ads.rewarded

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedFullScreenCallback(val rewardedImpl: GoogleRewardedImpl) : FullScreenContentCallback() {

    override fun onAdClicked() {
        rewardedImpl.changeState(5)
    }

    override fun onAdDismissedFullScreenContent() {
        rewardedImpl.changeState(7)
    }

    /**
     * On a show failure the code depends on the state at that moment: 4 if isShowing() already
     * reports true, otherwise 1.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (rewardedImpl.isShowing()) {
            rewardedImpl.changeState(4)
        } else {
            rewardedImpl.changeState(1)
        }
    }

    override fun onAdShowedFullScreenContent() {
        rewardedImpl.changeState(3)
    }

}
