/*
 * Wraps a claimed MaxBannerView as a banner, attaching a click listener that moves it to state 2;
 * show moves it to state 1 and makes the view visible.
 */
package app.applovin

import ad.banner.BannerClickTracker
import ads.applovin.AdImpressionEvent
import android.view.View
import banner2.BaseBanner

internal class MaxBannerContainer(
    maxBannerView: MaxBannerView,
    impression: AdImpressionEvent,
    clickTracker: BannerClickTracker
) : BaseBanner(impression, clickTracker) {

    private var maxView: MaxBannerView? = maxBannerView.apply {
        setListener(MaxBannerClickListener(owner = this@MaxBannerContainer))
    }

    override fun createView(): View? = maxView

    override fun show(): Boolean {
        return maxView?.let {
            if (!transitionTo(1)) {
                return@let false
            }

            it.visibility = View.VISIBLE
            return@let true
        } ?: false
    }

    /**
     * Clearing the listener, children and claim lets MaxBannerLoader hand the same view to a later
     * request, since its pool still holds the view.
     */
    override fun destroy() {
        maxView?.let {
            it.setListener(null)
            it.visibility = View.GONE
            it.removeAllViews()
            it.claimed.set(false)
        }
        maxView = null
        super.destroy()
    }
}
