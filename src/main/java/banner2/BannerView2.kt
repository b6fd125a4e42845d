package banner2

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.applovin.MaxBannerView

interface BannerView2 {
    fun addView(view: ViewGroup)
    fun getPosition(): BannerPosition
    fun addViewWithParams(view: ViewGroup, layoutParams: FrameLayout.LayoutParams)
    fun getAdWidth(): Int
    /**
     * Takes the concrete banner view type, unlike addView's plain ViewGroup.
     */
    fun removeView(view: MaxBannerView)
    fun getContext(): Context

    /** [addView], under the name that the MAX banner loader places its views by. */
    fun addBannerView(view: ViewGroup) = addView(view)

    /** [removeView], under the name that the MAX banner loader removes its views by. */
    fun removeBannerView(view: MaxBannerView) = removeView(view)
}
