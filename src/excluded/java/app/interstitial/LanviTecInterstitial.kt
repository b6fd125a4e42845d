/*
 * Ties a promo interstitial to the shared interstitial base: construction registers a callback
 * that reports show and close events back.
 */
package app.interstitial

import android.app.Activity
import app.impression.ImpressionInfo
import app.promo.PromoInterstitial
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import iu.k_2

class LanviTecInterstitial(
    impressionInfo: ImpressionInfo,
    helper: k_2,
    private val loader: PromoInterstitial
) : InterstitialImpl(impressionInfo, helper) {

    init {
        loader.setCallback(InterstitialCallback(this))
    }

    override fun show(activity: Activity, placement: String): Boolean {
        // If the base show fails, the loader is never asked to show.
        return if (super.show(activity, placement)) {
            loader.show(activity)
        } else {
            false
        }
    }
}
