/*
 * Keeps the preference counters in a private SharedPreferences file. Per-campaign impression and
 * error counts are stored as integers under keys built by putting the campaign id into a key
 * template. Interstitial and rewarded impression maps are stored as Gson JSON strings. Writes use
 * apply, so each update is visible in memory at once and is written to disk in the background.
 */
package lanvitec.settings

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.TreeMap

internal class SharedPrefsLanviTecPrefs(
    context: Context
): LanviTecPrefs {

    private val gson = Gson()
    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun incrementImpressions(campaignId: String) {
        // For campaign "abc" the key becomes "cross_promo_abc_impressions". A missing key reads as
        // 0, so the first increment stores 1.
        val key = KEY_IMPRESSIONS.replace(KEY_CAMPAIGN_ID, campaignId)
        val oldValue = preferences.getInt(key, 0)
        val editor = preferences.edit()
        editor.putInt(key, oldValue + 1)
        editor.apply()
    }

    override fun getImpressions(campaignId: String): Int {
        val key = KEY_IMPRESSIONS.replace(KEY_CAMPAIGN_ID, campaignId)
        return preferences.getInt(key, 0)
    }

    override fun resetErrorCount(campaignId: String) {
        val key = KEY_ERROR_COUNT.replace(KEY_CAMPAIGN_ID, campaignId)
        val editor = preferences.edit()
        editor.putInt(key, 0)
        editor.apply()
    }

    override fun incrementErrorCount(campaignId: String): Int {
        val key = KEY_ERROR_COUNT.replace(KEY_CAMPAIGN_ID, campaignId)
        // The method returns the value it just stored, so a stored 2 becomes 3 and 3 is returned,
        // and callers need not read it back.
        val count = preferences.getInt(key, 0) + 1
        val editor = preferences.edit()
        editor.putInt(key, count)
        editor.apply()
        return count
    }

    override fun getErrorCount(campaignId: String): Int {
        val key = KEY_ERROR_COUNT.replace(KEY_CAMPAIGN_ID, campaignId)
        return preferences.getInt(key, 0)
    }

    override fun getInterstitialImpressions(): Map<String, Int> {
        val json = requireNotNull(preferences.getString(KEY_INTERSTITIAL_IMPRESSIONS, ""))
        val map: Map<String, Int>? = gson.fromJson(
            json,
            InterstitialImpressionsType().type
        )
        // If Gson yields null, an empty TreeMap is returned, so callers get a map rather than
        // null.
        return map ?: TreeMap()
    }

    override fun setInterstitialImpressions(map: TreeMap<String, Int>) {
        val editor = preferences.edit()
        // The whole stored map is replaced by the JSON of this one, so any merging with earlier
        // entries is up to the caller.
        editor.putString(KEY_INTERSTITIAL_IMPRESSIONS, gson.toJson(map))
        editor.apply()
    }

    override fun getRewardedImpressions(): Map<String, Int> {
        val json = requireNotNull(preferences.getString(KEY_REWARDED_IMPRESSIONS, ""))
        val map: Map<String, Int>? = gson.fromJson(
            json,
            RewardedImpressionsType().type
        )
        return map ?: TreeMap()
    }

    override fun setRewardedImpressions(map: TreeMap<String, Int>) {
        val editor = preferences.edit()
        editor.putString(KEY_REWARDED_IMPRESSIONS, gson.toJson(map))
        editor.apply()
    }

    /**
     * These TypeToken subclasses carry the generic TreeMap<String, Int> type to Gson, which type
     * erasure would otherwise hide, so the JSON is rebuilt as a TreeMap.
     */
    private class InterstitialImpressionsType : TypeToken<TreeMap<String, Int>>()

    private class RewardedImpressionsType : TypeToken<TreeMap<String, Int>>()

    private companion object {

        private const val PREFS_NAME = "com.lorrafen.ads.CROSS_PROMO_SETTINGS"

        // Placeholder replaced by the campaign id in per-campaign keys
        private const val KEY_CAMPAIGN_ID = "<campaign_id>"

        private const val KEY_IMPRESSIONS = "cross_promo_$KEY_CAMPAIGN_ID" + "_impressions"
        private const val KEY_ERROR_COUNT = "cross_promo_$KEY_CAMPAIGN_ID" + "_error_count"
        private const val KEY_INTERSTITIAL_IMPRESSIONS = "campaign_interstitial_impressions"
        private const val KEY_REWARDED_IMPRESSIONS = "campaign_rewarded_impressions"
    }
}
