/*
 * Wraps a loaded InMobi interstitial for display. Construction registers a listener that feeds SDK
 * display events back as state changes. show asks the base class first and only then calls the
 * SDK. destroy drops the SDK reference, so later show calls return false.
 */
package app.ads.interstitial

import android.app.Activity
import app.ads.impression.NetworkImpression as ImpressionDataImpl
import interstitial.events.InterstitialEventSink as InterstitialLoggerImpl
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import com.inmobi.ads.InMobiInterstitial

class InMobiInterstitialImpl(
    tracker: ImpressionDataImpl,
    events: InterstitialLoggerImpl,
    interstitial: InMobiInterstitial
) : InterstitialImpl(tracker, events) {

    var interstitial: InMobiInterstitial? = interstitial

    init {
        interstitial.setListener(InMobiInterstitialListener(this))
    }

    override fun show(activity: Activity, placement: String): Boolean {
        val interstitial = interstitial ?: return false
        return if (super.show(activity, placement)) {
            interstitial.show()
            true
        } else {
            false
        }
    }

    override fun destroy() {
        interstitial = null
        super.destroy()
    }
}
