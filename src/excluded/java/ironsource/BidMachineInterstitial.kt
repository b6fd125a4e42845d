/*
 * Interstitial backed by an IronSource demand-only instance. On construction it adds its own
 * InterstitialListener for the instance id to the shared DemandOnlyListenerRegistry, and destroy
 * removes it again before the base cleanup. Showing requires both the base class check and SDK
 * readiness.
 */
package ironsource

import android.app.Activity
import ads.ironsource.DemandOnlyListenerRegistry
import analytics.InterstitialViewEventsImpl
import app.impression.ImpressionInfo
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import com.ironsource.mediationsdk.IronSource

class BidMachineInterstitial(
    impressionInfo: ImpressionInfo,
    eventsImpl: InterstitialViewEventsImpl,
    private val instanceId: String
) : InterstitialImpl(impressionInfo, eventsImpl) {
    private val listener = InterstitialListener(this, instanceId)

    init {
        DemandOnlyListenerRegistry.interstitialListeners.add(listener)
    }

    override fun show(activity: Activity, placement: String): Boolean {
        // The SDK show call runs only when the base show succeeds and the SDK reports the instance
        // ready; the combined result is returned either way.
        return (super.show(activity, placement) && IronSource.isISDemandOnlyInterstitialReady(instanceId)).apply {
            if (this) IronSource.showISDemandOnlyInterstitial(instanceId)
        }
    }

    override fun destroy() {
        DemandOnlyListenerRegistry.interstitialListeners.remove(listener)
        super.destroy()
    }
}
