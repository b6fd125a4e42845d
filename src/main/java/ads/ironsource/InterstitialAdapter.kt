/*
 * Gives interstitial listeners empty default callbacks and an instance id that the registry's
 * dispatcher matches against each event, so a subclass overrides only what it needs.
 */
package ads.ironsource

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.logger.IronSourceError

abstract class InterstitialAdapter(
    val instanceId: String
) : ISDemandOnlyInterstitialListener {
    /**
     * Inside these overrides the parameter instanceId shadows the property; use this.instanceId
     * for the adapter's own id.
     */
    override fun onInterstitialAdClicked(instanceId: String) {
    }

    override fun onInterstitialAdClosed(instanceId: String) {
    }

    override fun onInterstitialAdLoadFailed(instanceId: String, error: IronSourceError) {
    }

    override fun onInterstitialAdOpened(instanceId: String) {
    }

    override fun onInterstitialAdReady(instanceId: String) {
    }

    override fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError) {
    }
}
