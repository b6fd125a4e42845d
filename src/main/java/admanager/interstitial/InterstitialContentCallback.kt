/*
 * Forwards each full-screen SDK event to the owning interstitial as a numeric state code through
 * tryChangeState.
 */
package admanager.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class InterstitialContentCallback(private val owner: AdManagerInterstitial) :
    FullScreenContentCallback() {

    override fun onAdClicked() {
        owner.tryChangeState(5)
    }

    override fun onAdDismissedFullScreenContent() {
        owner.tryChangeState(6)
    }

    /**
     * The code depends on whether the owner still reports isReady: 4 if it does, otherwise 1.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when {
            owner.isReady -> owner.tryChangeState(4)
            else -> owner.tryChangeState(1)
        }
    }

    override fun onAdShowedFullScreenContent() {
        owner.tryChangeState(3)
    }
}
