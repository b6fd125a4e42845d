/*
 * Binds a loaded AdMob InterstitialAd to the shared interstitial base. The base decides whether a
 * show may proceed, and only then is the ad shown. Full-screen events return as state changes
 * through FullScreenCallback.
 */
package app.ads

import interstitial.events.InterstitialEventSink as InterstitialViewEventsImpl
import android.app.Activity
import app.ads.impression.NetworkImpression as ImpressionInfo
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import com.google.android.gms.ads.interstitial.InterstitialAd

internal class AdMobInterstitial(
    impressionInfo: ImpressionInfo,
    analyticsTracker: InterstitialViewEventsImpl,
    interstitial: InterstitialAd
) : InterstitialImpl(impressionInfo, analyticsTracker) {

    /**
     * The callback is attached during construction, so the ad's full-screen events reach this
     * wrapper from the start.
     */
    var interstitialAd: InterstitialAd? = interstitial.also {
        it.fullScreenContentCallback = FullScreenCallback(this)
    }

    override fun show(activity: Activity, placement: String): Boolean =
        if (super.show(activity, placement)) {
            interstitialAd?.show(activity)
            true
        } else false

    override fun destroy() {
        interstitialAd?.also {
            // The callback is cleared before the reference is dropped, so the ad stops calling
            // into the destroyed wrapper.
            it.fullScreenContentCallback = null
        }
        interstitialAd = null
        super.destroy()
    }
}
