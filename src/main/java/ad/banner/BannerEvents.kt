/*
 * Declares the banner lifecycle callbacks that a banner analytics sink must handle, on top of
 * general ad event tracking and attempt reporting.
 */
package ad.banner

import ads.attempt.AttemptSink
import ads.impression.AdEventTracker
import app.ads.impression.AdImpression
import app.ads.impression.ImpressionId

interface BannerEvents : AdEventTracker, AttemptSink {

    /**
     * A loaded banner comes with full impression data; a failed one has only its id.
     */
    fun onBannerLoaded(impressionData: AdImpression)
    fun onBannerFailed(impressionId: ImpressionId)

    fun onBannerRequested(impressionId: ImpressionId)
    fun onBannerCreated()
    fun onBannerNeeded(placement: String)

    /** [onBannerNeeded], under the name that the banner controller tells it by. */
    fun onBannerShowing(placement: String) = onBannerNeeded(placement)
    fun onBannerDestroyed()
}
