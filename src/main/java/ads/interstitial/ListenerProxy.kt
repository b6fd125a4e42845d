/*
 * Forwards each HyBid interstitial callback to delegate and silently drops it while delegate is
 * null. HyBidInterstitialController sets delegate when it is created and clears it in destroy.
 */
package ads.interstitial

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd

class ListenerProxy : HyBidInterstitialAd.Listener {

    var delegate: HyBidInterstitialAd.Listener? = null

    override fun onInterstitialLoaded() {
        delegate?.onInterstitialLoaded()
    }

    override fun onInterstitialLoadFailed(th: Throwable?) {
        delegate?.onInterstitialLoadFailed(th)
    }

    override fun onInterstitialImpression() {
        delegate?.onInterstitialImpression()
    }

    override fun onInterstitialClick() {
        delegate?.onInterstitialClick()
    }

    override fun onInterstitialDismissed() {
        delegate?.onInterstitialDismissed()
    }
}
