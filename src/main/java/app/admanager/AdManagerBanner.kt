/*
 * Wraps a loaded Ad Manager view as a banner shown in its container and later torn down. The
 * listener attached at construction moves it to state 2 on open; show moves it to state 1, and
 * destroy detaches and destroys the view.
 */
package app.admanager

import android.view.View
import com.google.android.gms.ads.admanager.AdManagerAdView
import ad.banner.BannerClickTracker
import app.ads.impression.NetworkImpression
import banner2.BaseBanner
import banner2.BannerView2

internal class AdManagerBanner(
    adManagerView: AdManagerAdView,
    impression: NetworkImpression,
    clickTracker: BannerClickTracker,
    private val bannerContainer: BannerView2
) : BaseBanner(impression, clickTracker) {

    private var adView: AdManagerAdView? = adManagerView.apply {
        adListener = BannerAdListener(banner = this@AdManagerBanner)
    }

    override fun createView(): View? = adView

    override fun show(): Boolean {
        // Returns false after destroy, since the view reference is then null, or when
        // transitionTo(1) refuses.
        val adManagerAd = adView ?: return false
        if (!transitionTo(1)) {
            return false
        }

        bannerContainer.addBannerView(adManagerAd)
        adManagerAd.visibility = View.VISIBLE

        return true
    }

    override fun destroy() {
        // The view leaves whatever ViewGroup holds it before its own destroy, and the reference is
        // nulled so later show calls return false.
        adView?.let { gamAdView ->
            gamAdView.visibility = View.GONE
            (gamAdView.parent as? android.view.ViewGroup)?.removeView(gamAdView)
            gamAdView.destroy()
        }
        adView = null
        super.destroy()
    }
}
