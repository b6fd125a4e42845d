package app.admob.banner

import android.view.View
import androidx.core.view.isVisible
import app.ads.impression.NetworkImpression
import ad.banner.BannerClickTracker
import banner2.BaseBanner
import com.google.android.gms.ads.AdView
import com.google.gson.internal.d_2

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

    var adView: AdView? = adMobBannerView.apply {
        // Attached at construction so that AdMob callbacks reach this banner.
        adListener = BannerAdListener(this@AdMobBannerAd)
    }

    override fun show(): Boolean {
        val view = adView

        // Becomes visible only if the view exists and the move to state 1 succeeds; otherwise
        // nothing changes.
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
            d_2.B(this, true)
            destroy()
        }
        // Once cleared, show returns false and createView returns null.
        adView = null

        super.destroy()
    }




    override fun createView(): View? = adView
}
