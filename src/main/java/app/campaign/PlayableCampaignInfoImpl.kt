/*
 * Concrete holder for every playable campaign field. As a data class it supplies equality, hashing
 * and copy. The interstitial, rewarded and main wrappers all delegate their PlayableCampaignInfo
 * members to an instance of it.
 */
package app.campaign

internal data class PlayableCampaignInfoImpl(
    override val id: String,
    override val appPackageName: String,
    override val clickUrl: String,
    override val impressionUrl: String,
    override val type: Int,
    override val campaignUrl: String,
    override val templateParams: Map<String, Any>,
    override val commonCacheUrls: List<String>,
    override val landscapeCacheUrls: List<String>,
    override val portraitCacheUrls: List<String>,
) : PlayableCampaignInfo
