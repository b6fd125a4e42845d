/*
 * Declares loading a campaign's cache state and saving a resource group's state under a campaign
 * id.
 */
package lanvitec.cache

import cachedata.CampaignCacheEntry
import cachedata.ResourceGroup

internal interface CacheStateReader {
    suspend fun getCacheState(campaignId: String): CampaignCacheEntry

    suspend fun saveCacheState(resourceGroup: ResourceGroup, campaignId: String)
}
