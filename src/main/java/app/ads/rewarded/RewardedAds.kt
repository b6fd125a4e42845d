package app.ads.rewarded

import io.reactivex.Observable

/**
 * The rewarded part of the ads module, as the game reaches it through AdsPlugin.
 */
interface RewardedAds {

    fun enableRewarded()

    fun disableRewarded()

    fun isRewardedReady(placement: String): Boolean

    /** Shows the rewarded ad of [placement]; false when none can be shown. */
    fun showRewarded(placement: String): Boolean

    fun preloadAds()

    fun resetAds()

    fun isNativeReady(placement: String): Boolean

    /** The rewarded ad's states (0 idle, 1 cached, 2 shown, 3 clicked, 4 completed, 5 closed). */
    fun observeRewardedState(): Observable<Int>
}
