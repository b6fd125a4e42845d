/*
 * Declares per-campaign impression and error counters, where incrementing the error count returns
 * the new value, and whole-map getters and setters for interstitial and rewarded impression
 * tallies keyed by string.
 */
package lanvitec.settings

import java.util.TreeMap

internal interface LanviTecPrefs {
    fun incrementImpressions(campaignId: String)
    fun getImpressions(campaignId: String): Int
    fun resetErrorCount(campaignId: String)
    fun incrementErrorCount(campaignId: String): Int
    fun getErrorCount(campaignId: String): Int
    fun getInterstitialImpressions(): Map<String, Int>
    fun setInterstitialImpressions(map: TreeMap<String, Int>)
    fun getRewardedImpressions(): Map<String, Int>
    fun setRewardedImpressions(map: TreeMap<String, Int>)
}
