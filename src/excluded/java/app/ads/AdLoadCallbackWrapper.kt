/*
 * Forwards AdMob interstitial load results to a replaceable delegate. Both overrides use a
 * null-safe call, so setting delegate to null makes later callbacks do nothing.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class AdLoadCallbackWrapper(
    intertitialCallback: InterstitialLoadListener
) : InterstitialAdLoadCallback() {

    var delegate: InterstitialAdLoadCallback? = intertitialCallback

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        delegate?.onAdFailedToLoad(loadAdError)
    }

    override fun onAdLoaded(intertitialAd: InterstitialAd) {
        delegate?.onAdLoaded(intertitialAd)
    }
}
