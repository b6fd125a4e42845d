/*
 * Adds cache URL lists split into portrait, landscape and common groups.
 */
package app.campaign

interface ExtendedCampaignInfo : CampaignInfo {
    val portraitCacheUrls: List<String>
    val landscapeCacheUrls: List<String>
    val commonCacheUrls: List<String>
}
