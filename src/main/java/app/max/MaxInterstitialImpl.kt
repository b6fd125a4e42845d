/*
 * Wraps a loaded AppLovin interstitial: construction attaches the listener feeding display
 * callbacks back here, show calls the SDK only when the base class allows it and the ad is ready,
 * and destroy detaches and releases the ad before the base teardown.
 */
package app.max

import android.app.Activity
import com.applovin.mediation.ads.MaxInterstitialAd
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import ads.applovin.AdImpressionEvent
import interstitial.events.ClientInterstitialEvents

internal class MaxInterstitialImpl(
    impressionEvent: AdImpressionEvent,
    events: ClientInterstitialEvents,
    interstitial: MaxInterstitialAd) : InterstitialImpl(impressionEvent, events) {
    var interstitial: MaxInterstitialAd? = interstitial.also {
        it.setListener(InterstitialAdListener(this@MaxInterstitialImpl))
    }

    override fun show(activity: Activity, placement: String): Boolean {
        // super.show runs first; when it returns false, readiness is never checked.
        return if(super.show(activity,placement)
            && interstitial?.isReady == true){
            interstitial?.showAd()
            true
        }else{
            false
        }
    }

    override fun destroy() {
        interstitial?.also {
            it.setListener(null)
            it.destroy()
        }
        interstitial = null
        super.destroy()
    }
}
