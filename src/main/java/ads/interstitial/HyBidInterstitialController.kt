/*
 * Wraps a loaded HyBid interstitial in an InterstitialImpl. Construction routes the shared
 * ListenerProxy to an InterstitialEventRelay for this controller. show calls the ad's own show
 * only after the base show agrees. destroy detaches the relay and releases the ad.
 */
package ads.interstitial

import android.app.Activity
import interstitial.events.ClientInterstitialEvents
import app.ads.impression.NetworkImpression
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd

/**
 * Interstitial controller that shows a HyBid interstitial ad.
 */
class HyBidInterstitialController(
    impression: NetworkImpression,
    events: ClientInterstitialEvents,
    interstitial: HyBidInterstitialAd,
    val listenerProxy: ListenerProxy
) : InterstitialImpl(impression, events) {

    var interstitialAd: HyBidInterstitialAd? = interstitial

    init {
        listenerProxy.delegate = InterstitialEventRelay(this)
    }

    /**
     * Displays the ad for [placement]; returns whether it was shown.
     */
    override fun show(activity: Activity, placement: String): Boolean {
        val ad = interstitialAd
        // The null check runs first, so once destroy has cleared the ad, super.show is skipped and
        // false is returned.
        val canRun = ad != null && super.show(activity, placement)
        if (canRun) {
            ad!!.show()
        }
        return canRun
    }

    override fun destroy() {
        // The delegate is cleared first, so HyBid callbacks that arrive later are dropped by the
        // proxy instead of reaching a destroyed controller.
        listenerProxy.delegate = null
        interstitialAd?.destroy()
        interstitialAd = null
        super.destroy()
    }

}
