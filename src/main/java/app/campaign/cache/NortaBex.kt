package app.campaign.cache

import app.cache2.NortaBexState
import meltezo.CampaignSource

/** The cache of the campaign pages: a campaign source is shown only once its page is cached. */
interface NortaBex {
    fun getCampaignState(campaign: CampaignSource): NortaBexState
    fun isCached(campaign: CampaignSource): Boolean
    fun cacheCampaigns(campaigns: Collection<CampaignSource>)
}

/** Gives the cache state of a campaign source to its screen. */
interface NortaBexProvider {
    fun getCampaignState(campaign: CampaignSource): NortaBexState

    fun getCacheState(campaign: CampaignSource): NortaBexState = getCampaignState(campaign)
}
