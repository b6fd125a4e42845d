package ads.control

import adcontext.AdContext

/**
 * Hooks through which an interstitial reads context and counters and reports state and flags.
 */
internal interface InterstitialCallbacks {

    fun getAdContext(): AdContext

    fun setAdState(state: Int)

    fun setAdFlags(flags: Int)

    fun getInterstitialImpressions(): Int

    fun getInterstitialClicks(): Int

}
