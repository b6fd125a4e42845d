/*
 * Wraps a loaded IronSource demand-only interstitial for one instance id. On construction it adds
 * its own listener to the shared DemandOnlyListenerRegistry. That listener passes SDK show
 * callbacks on as state changes of this ad. destroy removes the listener, so an ad that is never
 * destroyed stays registered.
 */
package ad.interstitial.ironsource

import android.app.Activity
import app.ads.impression.NetworkImpression
import ads.ironsource.DemandOnlyListenerRegistry
import com.lorrafen.ads.controller.interstitial.InterstitialImpl
import com.ironsource.mediationsdk.IronSource
import interstitial.events.InterstitialEventSink as ClientInterstitialEvents

internal class IronSourceInterstitial(
    impression: NetworkImpression,
    events: ClientInterstitialEvents,
    private val instanceId: String,
) : InterstitialImpl(impression, events) {

    private val listener: IronSourceInterstitialListener =
        IronSourceInterstitialListener(this, instanceId)

    init {
        DemandOnlyListenerRegistry.interstitialListeners.add(listener)
    }

    override fun show(activity: Activity, placement: String): Boolean {
        // The base show runs first, and && skips the SDK calls if it returns false. apply returns
        // the ready flag unchanged, so false is returned, without showing, when the instance is
        // not ready.
        return super.show(activity, placement) &&
                IronSource.isISDemandOnlyInterstitialReady(instanceId).apply {
                    if (this) IronSource.showISDemandOnlyInterstitial(instanceId)
                }
    }

    override fun destroy() {
        DemandOnlyListenerRegistry.interstitialListeners.remove(listener)
        super.destroy()
    }
}
