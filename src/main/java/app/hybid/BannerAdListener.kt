/*
 * Maps HyBid view callbacks onto banner states: an impression moves to state 1 and a click to
 * state 2. Load callbacks do nothing.
 */
package app.hybid

import net.pubnative.lite.sdk.views.PNAdView
import banner2.BaseBanner

internal class BannerAdListener(
    private val banner: HyBidBannerAd
) : PNAdView.Listener {

    override fun onAdClick() {
        banner.transitionTo(2)
    }

    override fun onAdLoaded() {}

    override fun onAdLoadFailed(error: Throwable?) {}

    override fun onAdImpression() {
        banner.transitionTo(1)
    }
}
