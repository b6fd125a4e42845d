/*
 * Lets the view keep one fixed listener while the receiver changes. HyBidBannerAd sets itself here
 * and clears it on destroy. While the listener is null, every callback is dropped.
 */
package app.hybid

import net.pubnative.lite.sdk.views.PNAdView

/**
 * Forwards HyBidAdView callbacks to a replaceable listener.
 */
internal class HyBidListenerProxy : PNAdView.Listener {

    var listener: PNAdView.Listener? = null

    override fun onAdClick() {
        listener?.onAdClick()
    }

    override fun onAdImpression() {
        listener?.onAdImpression()
    }

    override fun onAdLoadFailed(throwable: Throwable?) {
        listener?.onAdLoadFailed(throwable)
    }

    override fun onAdLoaded() {
        listener?.onAdLoaded()
    }
}
