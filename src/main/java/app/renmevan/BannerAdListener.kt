package app.renmevan

import net.pubnative.lite.sdk.views.PNAdView
import banner2.BaseBanner

/**
 * Maps RenmeVan click and impression callbacks onto banner state transitions.
 */
internal class BannerAdListener(
    private val banner: RenmeVanBannerAd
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
