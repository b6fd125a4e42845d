/*
 * Forwards promo show and close events to its interstitial as state codes 3 and 6.
 */
package app.interstitial

import app.promo.callback.PromoCallback

class InterstitialCallback(
    private val owner: LanviTecInterstitial
) : PromoCallback {

    override fun onShow() {
        owner.setState(3)
    }

    override fun onClose() {
        owner.setState(6)
    }
}
