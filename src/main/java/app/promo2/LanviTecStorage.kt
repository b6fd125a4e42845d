/*
 * Defines how cross-promotion state is persisted: session numbers, per-campaign error and
 * impression counts, and a rewarded-impressions map that is saved as a TreeMap and read back as a
 * Map.
 */
package app.promo2

import java.util.TreeMap

internal interface LanviTecStorage {

    fun setLastPromoSessionNumber(sessionNumber: Int)

    fun getErrorCount(campaignId: String): Int

    fun getLastPromoSessionNumber(): Int

    fun resetErrorCount(campaignId: String)

    fun saveRewardedImpressions(collection: TreeMap<String, Int>)

    fun incrementErrorCount(campaignId: String)

    fun getRewardedImpressions(): Map<String, Int>

    fun getLastPromoRequestSessionNumber(): Int

    fun setLastPromoRequestSessionNumber(applicationSessionId: Int)

    fun recordImpression(campaignId: String)

    fun getImpressions(campaignId: String): Int
}
