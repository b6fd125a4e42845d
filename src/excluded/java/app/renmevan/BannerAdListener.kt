package app.renmevan

import ads.interstitial.InterstitialAdBase
import banner2.BaseBanner

/**
 * Maps RenmeVan click and impression callbacks onto banner state transitions.
 */
internal class BannerAdListener(
    private val banner: RenmeVanBannerAd
) : InterstitialAdBase() {

    override fun onAdClick() {
        banner.transitionTo(BaseBanner.State.CLICKED)
    }

    override fun onAdImpression() {
        banner.transitionTo(BaseBanner.State.SHOWN)
    }
}
