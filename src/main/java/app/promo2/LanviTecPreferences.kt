/*
 * Keeps cross-promotion bookkeeping in a private SharedPreferences file. It stores the last promo
 * and last promo-request session numbers, per-campaign error and impression counters, and a
 * Gson-encoded map of rewarded impressions. Per-campaign keys are built by replacing <campaign_id>
 * in a key template with the campaign id. Every int read returns 0 when its key is absent. Writes
 * use the KTX edit helper, which applies changes asynchronously by default.
 */
package app.promo2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import java.util.TreeMap

internal class LanviTecPreferences(context: Context) : LanviTecStorage {

    private val gson = Gson()

    private val preferences: SharedPreferences = context.getSharedPreferences(SharedPrefsName, Context.MODE_PRIVATE)

    override fun setLastPromoSessionNumber(sessionNumber: Int) {
        preferences.edit {
            putInt(LastPromoSessionKey, sessionNumber)
        }
    }

    override fun getErrorCount(campaignId: String): Int {
        // For campaign id abc, the key is cross_promo_abc_error_count.
        return preferences.getInt(ErrorCountKey.replace("<campaign_id>", campaignId), 0)
    }

    override fun getLastPromoSessionNumber(): Int = preferences.getInt(LastPromoSessionKey, 0)

    override fun resetErrorCount(campaignId: String) {
        preferences.edit {
            putInt(ErrorCountKey.replace("<campaign_id>", campaignId), 0)
        }
    }

    override fun saveRewardedImpressions(collection: TreeMap<String, Int>) {
        preferences.edit {
            // This replaces the whole stored map with its JSON form.
            putString(CampaignImpressionsKey, gson.toJson(collection))
        }
    }

    override fun incrementErrorCount(campaignId: String) {
        // The method reads the stored count and writes back count plus one, so starting from an
        // absent key the first call stores 1.
        var count = getErrorCount(campaignId)
        count++
        preferences.edit {
            putInt(ErrorCountKey.replace("<campaign_id>", campaignId), count)
        }
    }

    override fun getRewardedImpressions(): Map<String, Int> {
        val json = requireNotNull(preferences.getString(CampaignImpressionsKey, ""))
        val collection = gson.fromJson<TreeMap<String, Int>>(json, ImpressionsToken().type)
        // Returns an empty TreeMap when Gson produces null.
        return collection ?: TreeMap()
    }

    override fun getLastPromoRequestSessionNumber(): Int =
        preferences.getInt(LastPromoRequestSessionKey, 0)

    override fun setLastPromoRequestSessionNumber(applicationSessionId: Int) {
        preferences.edit {
            putInt(LastPromoRequestSessionKey, applicationSessionId)
        }
    }

    override fun recordImpression(campaignId: String) {
        // For campaign abc, the key is cross_promo_abc_impressions, which is separate from the
        // rewarded-impressions map.
        val impressionsKey = CampaignImpressionsCountKey.replace("<campaign_id>", campaignId)
        var impressions = getImpressions(campaignId)
        // The stored count rises by exactly one per call, starting from 0 when the key is absent.
        impressions++
        preferences.edit {
            putInt(impressionsKey, impressions)
        }
    }

    override fun getImpressions(campaignId: String) = preferences.getInt(
        CampaignImpressionsCountKey.replace("<campaign_id>", campaignId),
        0
    )

    private companion object {

        // Renaming this file name or any key template leaves data stored under the old names
        // unread.
        const val SharedPrefsName = "com.lorrafen.ads.CROSS_PROMO_SETTINGS"

        const val LastPromoSessionKey = "last_promo_session_number"
        const val ErrorCountKey = "cross_promo_<campaign_id>_error_count"
        const val CampaignImpressionsCountKey = "cross_promo_<campaign_id>_impressions"
        const val CampaignImpressionsKey = "campaign_rewarded_impressions"
        const val LastPromoRequestSessionKey = "last_promo_request_session_number"
    }
}
