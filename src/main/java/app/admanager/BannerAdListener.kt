/*
 * Moves its banner to state 2 whenever the Ad Manager ad opens.
 */
package app.admanager

import com.google.android.gms.ads.AdListener

internal class BannerAdListener(private val banner: AdManagerBanner) : AdListener() {

    override fun onAdOpened() {
        banner.transitionTo(2)
    }
}
