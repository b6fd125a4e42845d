/*
 * Lets through only campaigns that cacheChecker reports as not cached.
 */
package app.campaign

import meltezo.CampaignSource

internal class NotCachedFilter(val cacheContext: CampaignContext) : (CampaignSource) -> Boolean {
    override fun invoke(campaign: CampaignSource) = !cacheContext.cacheChecker.isCached(campaign)
}
