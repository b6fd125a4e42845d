/*
 * Maps AdMob full-screen events to numeric states on the owning interstitial. Click gives 5,
 * dismissal gives 6, and a successful show gives 3.
 */
package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class FullScreenCallback(private val owner: AdMobInterstitial) :
    FullScreenContentCallback() {

    override fun onAdClicked() {
        owner.setState(5)
    }

    override fun onAdDismissedFullScreenContent() {
        owner.setState(6)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        // A show failure sets state 4 if the owner was already showing, and state 1 otherwise.
        if (owner.isShowing) {
            owner.setState(4)
        } else {
            owner.setState(1)
        }
    }

    override fun onAdShowedFullScreenContent() {
        owner.setState(3)
    }
}
