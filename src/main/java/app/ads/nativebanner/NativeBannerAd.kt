/*
 * Shows an AdMob native ad as a banner. After a successful transitionTo(1), show inflates the
 * template's layout, fills it from the native ad and attaches it to the banner container. The view
 * is kept so createView can return it. The shared listener's delegate links ad clicks and
 * impressions back to this banner until destroy clears it.
 */
package app.ads.nativebanner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import banner2.BaseBanner
import banner2.BannerView2
import ad.banner.BannerClickTracker
import app.ads.impression.NetworkImpression
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.unity3d.player.R
import nativebanner.NativeBannerIconTemplate
import nativebanner.NativeBannerImageTemplate

internal class NativeBannerAd(
    template: Int,
    impression: NetworkImpression,
    clickTracker: BannerClickTracker,
    private val bannerContainer: BannerView2,
    private var nativeAd: NativeAd?,
    private val listener: DelegatingAdListener,
    private val fullWidth: Boolean,
) : BaseBanner(impression, clickTracker) {

    /**
     * Template 1 selects the icon layout and 2 the image layout; any other value throws during
     * construction.
     */
    private val templateRenderer: NativeBannerIconTemplate = when (template) {
        1 -> NativeBannerIconTemplate()
        2 -> NativeBannerImageTemplate()
        else -> throw NoWhenBranchMatchedException()
    }

    private var container2: ViewGroup? = null

    init {
        listener.delegate = ImpressionClickListener(this)
    }

    /**
     * Detaches and hides the view, releases the native ad, then unhooks the listener so late
     * callbacks no longer reach this banner.
     */
    override fun destroy() {
        container2?.apply {
            visibility = View.GONE
            (parent as? ViewGroup)?.removeView(this)
        }
        container2 = null

        nativeAd?.destroy()
        nativeAd = null

        listener.delegate = null

        super.destroy()
    }

    override fun show(): Boolean {
        if (transitionTo(1)) {
            val context = bannerContainer.getContext()
            val nativeAd = nativeAd
            // Without a context, or once destroy has cleared the ad, nothing is inflated and show
            // returns false.
            val nativeAdView = if (context != null && nativeAd != null) {
                LayoutInflater.from(context).inflate(templateRenderer.getLayoutResId(), null)
                    .let { it as NativeAdView }
                    .also { nativeAdView ->
                        templateRenderer.populateView(nativeAd, nativeAdView)
                        nativeAdView.setNativeAd(nativeAd)
                    }
            } else {
                null
            }

            // The view is kept for createView and attached only when it was built.
            return (nativeAdView != null).also {
                if (nativeAdView != null) {
                    val container = nativeAdView.context.resources
                    this.container2 = nativeAdView

                    // Width is either the whole container or a fixed dimension; height always
                    // fills the container and gravity follows the container's position.
                    bannerContainer.addViewWithParams(
                        nativeAdView,
                        MATCH_PARENT.let { height ->
                            FrameLayout.LayoutParams(
                                if (fullWidth) {
                                    MATCH_PARENT
                                } else {
                                    container.getDimensionPixelSize(R.dimen.easy_template_banner_width_regular)
                                },
                                height,
                                bannerContainer.getPosition().gravity)
                        }
                    )
                    nativeAdView.visibility = View.VISIBLE
                }
            }
        }
        // Only reached when transitionTo(1) refuses, so nothing is shown in that case.
        return false
    }

    override fun createView(): View? {
        return container2
    }

}
