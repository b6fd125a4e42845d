package banner2

import android.widget.FrameLayout

interface BannerController {
    val bannerHeight: Int

    fun loadBanner()
    fun showBanner(adUnit: String, bannerPosition: BannerPosition, bannerContainer: FrameLayout)
    /**
     * Takes an edge offset where showBanner takes a container layout.
     */
    fun placeBanner(adUnit: String, bannerPosition: BannerPosition, offset: Int)
    fun hideBanner()
    fun release()
}
