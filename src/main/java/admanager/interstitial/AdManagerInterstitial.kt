/*
 * Wraps a loaded AdManagerInterstitialAd in the shared InterstitialImpl state handling.
 * Construction registers an InterstitialContentCallback, so the SDK's full-screen events change
 * this object's state. show asks the parent before showing the SDK ad, and destroy detaches the
 * callback and drops the ad.
 */
package admanager.interstitial

import android.app.Activity
import app.ads.impression.NetworkImpression
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import interstitial.events.InterstitialEventSink as ClientInterstitialEvents

internal class AdManagerInterstitial(
    impressionData: NetworkImpression,
    events: ClientInterstitialEvents,
    interstitial: AdManagerInterstitialAd
) : InterstitialImpl(impressionData, events) {

    /**
     * Nullable so destroy can release the SDK ad; after that, show has nothing to show.
     */
    private var adManagerAd: AdManagerInterstitialAd? = interstitial

    init {
        interstitial.fullScreenContentCallback = InterstitialContentCallback(this)
    }

    /**
     * The SDK ad is shown only when super.show accepts. The result is false after destroy or when
     * the parent refuses.
     */
    override fun show(activity: Activity, placement: String): Boolean {
        val result = adManagerAd?.let { interstitial ->
            val parentResult = super.show(activity, placement)
            if (parentResult) {
                interstitial.show(activity)
                return@let true
            }
            return@let false
        } ?: false
        return result
    }

    override fun destroy() {
        // The callback is cleared before the reference is dropped, so the SDK can no longer change
        // the state of a destroyed wrapper.
        adManagerAd?.fullScreenContentCallback = null
        adManagerAd = null
        super.destroy()
    }
}
