/*
 * Wraps a loaded BidMachine BannerView as a BannerAd. Clicks arrive through BannerClickListener as
 * setState(2), and show() makes the view visible only if setState(1) succeeds. destroy() removes
 * and destroys the view once, while notifyWin and notifyLoss report the mediation outcome on the
 * original request.
 */
package ads.loader

import android.view.View
import app.ads.impression.ImpressionInfo
import app.banner.analytics.BannerAdRequest
import app.banner2.AbstractBannerAd
import app.utils.detachFromParent
import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerView

/**
 * Implementation of [BannerAd] for Bidmachine.
 */
internal class BidMachineBannerAd(
    bmBannerView: BannerView,
    impressionInfo: ImpressionInfo,
    adRequest: BannerAdRequest,
    private val request: BannerRequest
) : AbstractBannerAd(impressionInfo, adRequest) {

    /**
     * Set to null by destroy, so show then returns false and view returns null.
     */
    private var bannerView: BannerView? = bmBannerView

    override val view: View?
        get() = bannerView

    init {
        // From here on, clicks on the view reach setState.
        bmBannerView.setListener(BannerClickListener(this))
    }

    override fun show(): Boolean {
        return bannerView?.run {
            // 1 is the impression state.
            if (this@BidMachineBannerAd.setState(1)) {
                visibility = View.VISIBLE
                true
            } else {
                false
            }
        } ?: false
    }

    override fun destroy() {
        bannerView?.run {
            setListener(null)
            visibility = View.GONE
            detachFromParent(true)
            // Destroys the BidMachine view itself before the base class is destroyed.
            destroy()
        }
        bannerView = null
        super.destroy()
    }

    override fun notifyWin(): Boolean {
        request.notifyMediationWin()
        return true
    }

    override fun notifyLoss(): Boolean {
        request.notifyMediationLoss()
        return true
    }
}
