/*
 * Passes IronSource show-time callbacks to the owning interstitial as state change requests:
 * opened is 3, show failed is 4, clicked is 5 and closed is 6. The instanceId each callback
 * receives is not read here.
 */
package ad.interstitial.ironsource

import ads.ironsource.InterstitialAdapter as InterstitialListenerBase
import com.ironsource.mediationsdk.logger.IronSourceError

internal class IronSourceInterstitialListener(
    private val owner: IronSourceInterstitial,
    instanceId: String,
) : InterstitialListenerBase(instanceId) {

    override fun onInterstitialAdOpened(instanceId: String) {
        owner.tryChangeState(3)
    }

    override fun onInterstitialAdClosed(instanceId: String) {
        owner.tryChangeState(6)
    }

    override fun onInterstitialAdShowFailed(instanceId: String, error: IronSourceError) {
        owner.tryChangeState(4)
    }

    override fun onInterstitialAdClicked(instanceId: String) {
        owner.tryChangeState(5)
    }
}
