/*
 * Joins the caching, status, cleaning and observing contracts, and adds a per-campaign cached
 * check.
 */
package lanvitec.cache

import cacheclean.CacheCleaner
import cacher.CampaignCacher
import cachestatus.CacheStatusProvider

interface CacheStateRepository : CampaignCacher, CacheStatusProvider, CacheCleaner, CacheStateObserver {
    fun isCached(campaignId: String): Boolean
}
