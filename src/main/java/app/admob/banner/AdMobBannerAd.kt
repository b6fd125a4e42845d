/*
 * Wraps a loaded AdView as a BaseBanner. show reveals the view only if the base state transition
 * succeeds, and destroy detaches and releases it.
 */
package app.admob.banner

import android.view.View
import androidx.core.view.isVisible
import app.ads.impression.NetworkImpression
import ad.banner.BannerClickTracker
import banner2.BaseBanner
import com.google.android.gms.ads.AdView
import android.view.ViewGroup

/**
 * AdMob banner ad backed by an [AdView].
 */
internal class AdMobBannerAd(
    adMobBannerView: AdView,
    impression: NetworkImpression,
    clickTracker: BannerClickTracker
) : BaseBanner(
    impression,
    clickTracker
) {

    /**
     * Setting the listener replaces the loader's listener, so callbacks stop reaching
     * AdMobDalvaVelListener after hand-off.
     */
    var adView: AdView? = adMobBannerView.apply {
        adListener = BannerAdListener(this@AdMobBannerAd)
    }

    override fun show(): Boolean {
        val view = adView

        return if (view != null && transitionTo(1)) {
            view.isVisible = true
            true
        } else {
            false
        }
    }

    override fun destroy() {
        adView?.apply {
            isVisible = false
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        // With the view nulled, a repeated destroy skips the SDK teardown, show returns false and
        // createView returns null.
        adView = null

        super.destroy()
    }




    override fun createView(): View? = adView
}
