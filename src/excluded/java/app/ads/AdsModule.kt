package app.ads

import ads.control.AdLoader2
import app.ads.rewarded.RewardedAds
import pellanor.AdsCallbacks
import banner2.BannerController
import levels.LevelCounter
import screen.tracking.ScreenListener

/**
 * Combines the banner, loading, rewarded, screen, callback and level interfaces into one type for
 * callers.
 */
interface AdsModule : BannerController, AdLoader2, RewardedAds, ScreenListener,
    AdsCallbacks, LevelCounter {

    val eventBus: ir.b_2

    /**
     * The 2 suffix is part of the name callers use.
     */
    fun showMediationDebugger2()
}
