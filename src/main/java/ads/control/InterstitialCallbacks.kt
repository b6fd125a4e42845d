/*
 * Declares a boolean preference, ad state and flag setters, and impression and click counts.
 */
package ads.control

import rxprefs.RxPref

internal interface InterstitialCallbacks {

    fun getAdContext(): RxPref<Boolean>

    fun setAdState(state: Int)

    fun setAdFlags(flags: Int)

    val interstitialImpressions: Int

    val interstitialClicks: Int

}
