package app.ads

import ads.control.AdLoader2
import app.ads.rewarded.RewardedAds
import pellanor.AdsCallbacks
import banner2.BannerController
import levels.LevelCounter
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject
import screen.tracking.ScreenListener

/**
 * Combines the banner, loading, rewarded, screen, callback and level interfaces into one type for
 * callers.
 */
interface AdsModule : BannerController, AdLoader2, RewardedAds, ScreenListener,
    AdsCallbacks, LevelCounter {

    val eventBus: CompletableSubject

    /** [eventBus], under the name that the Application reads. */
    val eventSource: CompletableSubject
        get() = eventBus

    /** Completes once the ads module has finished its init (whether ads came out enabled or not). */
    fun initCompletable(): Completable = eventBus.hide()

    /** Lets the banner load again after DisableBanner: the same as [loadBanner]. */
    fun enableBanner() = loadBanner()

    fun enableInterstitial()

    fun disableInterstitial()

    fun lastAnrTimeInterval(): Long

    fun lastCrashTimeInterval(): Long

    /**
     * The 2 suffix is part of the name callers use.
     */
    fun showMediationDebugger2()
}
