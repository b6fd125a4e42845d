/*
 * Wraps a loaded banner view as a BaseBanner. The constructor attaches a click listener to the
 * view. show makes the view visible only when transitionTo(1) succeeds. destroy detaches and
 * releases the view before the base cleanup runs.
 */
package app.banner

import ad.banner.BannerClickTracker
import android.view.View
import app.ads.impression.NetworkImpression
import banner2.BaseBanner
import com.google.gson.internal.d_2
import io.bidmachine.banner.BannerView

internal class BannerAd(
    bmBannerView: BannerView,
    impression: NetworkImpression,
    clickTracker: BannerClickTracker
) : BaseBanner(impression, clickTracker) {

    private var bannerView: BannerView? = bmBannerView

    init {
        bmBannerView.setListener(BannerClickListener(this))
    }

    override fun destroy() {
        bannerView?.let {
            it.setListener(null)
            it.visibility = View.GONE
            d_2.B(it, true)
            it.destroy()
        }
        // Once the field is cleared, later show calls return false and createView returns null.
        bannerView = null
        super.destroy()
    }

    override fun createView(): View? {
        return bannerView
    }

    override fun show(): Boolean {
        val bannerView = bannerView ?: return false
        val isShown = transitionTo(1)
        if (isShown) {
            bannerView.visibility = View.VISIBLE
        }
        return isShown
    }

}
