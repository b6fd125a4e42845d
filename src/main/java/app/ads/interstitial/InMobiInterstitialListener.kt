/*
 * Maps InMobi display callbacks onto the owner's state codes: displayed 3, display failed 4,
 * clicked 5, dismissed 6. Load callbacks are not handled here.
 */
package app.ads.interstitial

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener

class InMobiInterstitialListener(
    val owner: InMobiInterstitialImpl
) : InterstitialAdEventListener() {

    override fun onAdClicked(ad: InMobiInterstitial, map: MutableMap<Any, Any>?) {
        owner.setState(5)
    }

    override fun onAdDismissed(ad: InMobiInterstitial) {
        owner.setState(6)
    }

    override fun onAdDisplayFailed(ad: InMobiInterstitial) {
        owner.setState(4)
    }

    override fun onAdDisplayed(ad: InMobiInterstitial, adMetaInfo: AdMetaInfo) {
        owner.setState(3)
    }
}
