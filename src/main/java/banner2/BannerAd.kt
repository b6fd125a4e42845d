package banner2

import app.ads.impression.AdImpression
import ads.banner2.BannerHeightProvider

/** Api for banners that need to clean up resources. */
interface BannerAd {
    fun isActive(): Boolean
    /**
     * Emits the integer state codes that BaseBanner defines and transitions between.
     */
    fun getStateObservable(): io.reactivex.subjects.BehaviorSubject<Int>
    fun getAdConfig(): AdImpression
    fun setHeightController(heightController: BannerHeightProvider)
    fun destroy()
    fun show(): Boolean
}
