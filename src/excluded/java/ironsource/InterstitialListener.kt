/*
 * Forwards IronSource demand-only interstitial callbacks to the owning BidMachineInterstitial as
 * InterstitialView actions. A show failure becomes ERROR, and the IronSourceError details are
 * dropped.
 */
package ironsource

import ads.ironsource.InterstitialAdapter
import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * The instanceId goes to the InterstitialAdapter base; none of the callbacks here use the id they
 * receive.
 */
class InterstitialListener(private val owner: BidMachineInterstitial, instanceId: String) :
    InterstitialAdapter(instanceId) {
    override fun onInterstitialAdOpened(instanceId: String) {
        owner.onAction(InterstitialView.Action.SHOWN)
    }

    override fun onInterstitialAdClosed(instanceId: String) {
        owner.onAction(InterstitialView.Action.CLOSED)
    }

    override fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError) {
        owner.onAction(InterstitialView.Action.ERROR)
    }

    override fun onInterstitialAdClicked(instanceId: String) {
        owner.onAction(InterstitialView.Action.CLICK)
    }
}
