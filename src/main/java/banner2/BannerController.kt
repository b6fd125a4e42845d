package banner2

import adinfo.AdControllerInfoProvider
import android.widget.FrameLayout
import ads.banner.controller.BannerController2
import bannerdi.BannerControllerDi
import io.reactivex.Observable

interface BannerController : AdControllerInfoProvider {
    fun getBannerHeight(): Int

    fun loadBanner()
    fun showBanner(adUnit: String, bannerPosition: BannerPosition, bannerContainer: FrameLayout?)
    /**
     * Takes an edge offset where showBanner takes a container layout.
     */
    fun placeBanner(adUnit: String, bannerPosition: BannerPosition, offset: Int)
    fun hideBanner()
    fun release()

    /** The revenue of each banner impression, for the ad analytics. */
    val impressionEvents: Observable<Any>
        get() = Observable.never()

    companion object {
        /** The banner controller that AdsSetup makes. */
        internal operator fun invoke(di: BannerControllerDi): BannerController = BannerController2(di)
    }
}
