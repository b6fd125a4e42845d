/*
 * Routes interstitial event codes to tracker calls: codes 3 to 6 report with the interstitial's
 * placement, 1 reports expiry without one, and null or other codes do nothing.
 */
package ads.control

import com.lorrafen.ads.controller.interstitial.InterstitialImpl

internal class InterstitialEventLambda(
    private val interstitial: InterstitialImpl
) : (Int?) -> Unit {
    override fun invoke(event: Int?) {
        when (event) {
            3 -> interstitial.tracker.onImpression(interstitial.placement)
            4 -> interstitial.tracker.onViewFailed(interstitial.placement)
            5 -> interstitial.tracker.onClick(interstitial.placement)
            6 -> interstitial.tracker.onClosed(interstitial.placement)
            1 -> interstitial.tracker.onExpired()
        }
    }
}
