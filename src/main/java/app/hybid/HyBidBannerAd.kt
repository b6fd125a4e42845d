/*
 * Wraps a loaded HyBid view as a banner that can be shown and then torn down. It points the shared
 * listener proxy at a BannerAdListener for itself, so view clicks and impressions drive its state.
 */
package app.hybid

import ad.banner.BannerClickTracker
import android.view.View
import app.ads.impression.NetworkImpression
import android.view.ViewGroup
import banner2.BannerView2
import banner2.BaseBanner
import net.pubnative.lite.sdk.views.HyBidAdView

internal class HyBidBannerAd(
    networkImpression: NetworkImpression,
    clickTracker: BannerClickTracker,
    hyBidAdView: HyBidAdView,
    private val listenerProxy: HyBidListenerProxy,
    private val bannerContainer: BannerView2
) : BaseBanner(networkImpression, clickTracker) {

    // Should be cleared in destroy
    private var hyBidAdView: HyBidAdView? = hyBidAdView

    init {
        listenerProxy.listener = BannerAdListener(this)
    }

    override fun createView(): View? = hyBidAdView

    override fun show(): Boolean {
        val adView = hyBidAdView

        // show succeeds only while the view exists and the move to state 1 is accepted. The view
        // is added to the container before it is shown.
        return if (adView != null && transitionTo(1)) {
            bannerContainer.addView(adView)

            adView.show()
            adView.visibility = View.VISIBLE

            true
        } else {
            false
        }
    }

    override fun destroy() {
        // The proxy is detached first so that late view callbacks cannot reach a destroyed banner.
        listenerProxy.listener = null

        hyBidAdView?.apply {
            visibility = View.GONE
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        hyBidAdView = null

        super.destroy()
    }
}
