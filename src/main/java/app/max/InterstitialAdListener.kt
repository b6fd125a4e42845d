/*
 * Passes AppLovin display callbacks to the owner as state codes: clicked 5, display failed 4,
 * displayed 3, hidden 6; the ad and error arguments go unused.
 */
package app.max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

internal class InterstitialAdListener(val owner:MaxInterstitialImpl):
    MaxListenerBase() {

    override fun onAdClicked(ad: MaxAd) {
        owner.tryChangeState(5)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        owner.tryChangeState(4)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        owner.tryChangeState(3)
    }

    override fun onAdHidden(ad: MaxAd) {
        owner.tryChangeState(6)
    }
}
