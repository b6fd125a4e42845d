package ads.interstitial

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd

// Forwards HyBid interstitial callbacks to the controller as state codes.
class InterstitialEventRelay(
    val target: HyBidInterstitialController
) : HyBidInterstitialAd.Listener {
    /**
     * Impression maps to 3 (shown), click to 5, dismissal to 6, as InterstitialImpl's states are; load
     * callbacks do nothing here.
     */
    override fun onInterstitialLoaded() {}

    override fun onInterstitialLoadFailed(error: Throwable?) {}

    override fun onInterstitialClick() {
        target.tryChangeState(5)
    }

    override fun onInterstitialDismissed() {
        target.tryChangeState(6)
    }

    override fun onInterstitialImpression() {
        target.tryChangeState(3)
    }
}
