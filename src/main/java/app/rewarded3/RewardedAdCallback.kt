/*
 * Maps each full-screen event of the rewarded ad to a state passed to controller.tryChangeState:
 * click 5, dismiss 7, shown 3, and a failed show 4 when the controller is active, otherwise 1.
 */
package app.rewarded3

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class RewardedAdCallback(private val controller: GoogleRewardedController) : FullScreenContentCallback() {

    override fun onAdClicked() {
        controller.tryChangeState(5)
    }

    override fun onAdDismissedFullScreenContent() {
        controller.tryChangeState(7)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        if (controller.isActive()) {
            controller.tryChangeState(4)
        } else {
            controller.tryChangeState(1)
        }
    }

    override fun onAdShowedFullScreenContent() {
        controller.tryChangeState(3)
    }

}
