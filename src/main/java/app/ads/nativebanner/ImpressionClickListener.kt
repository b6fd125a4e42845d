/*
 * Drives the native banner's transitionTo: clicks pass 2 and impressions pass 1, the same value
 * show uses.
 */
package app.ads.nativebanner

import com.google.android.gms.ads.AdListener

internal class ImpressionClickListener(private val nativeBanner: NativeBannerAd) : AdListener() {

    override fun onAdClicked() {
        nativeBanner.transitionTo(2)
    }

    override fun onAdImpression() {
        nativeBanner.transitionTo(1)
    }

}
