package app.admob.banner

import com.google.android.gms.ads.AdListener

/**
 * Wrapper class for [AdListener] to handle its callbacks that specific only for banner ads.
 */
internal class BannerAdListener(
    private val banner: AdMobBannerAd,
) : AdListener() {
    override fun onAdOpened() {
        // Opening the ad moves the banner to state 2.
        banner.transitionTo(2)
    }
}
