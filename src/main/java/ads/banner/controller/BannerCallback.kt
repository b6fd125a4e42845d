/*
 * Receives the outcomes of a banner cycle: a loaded ad's impression data, then shown, closed or
 * failed.
 */
package ads.banner.controller

import app.ads.impression.AdImpression

interface BannerCallback {
    fun onAdLoaded(ad: AdImpression)
    fun onAdShown()
    fun onAdClosed()
    fun onAdFailed()
}
