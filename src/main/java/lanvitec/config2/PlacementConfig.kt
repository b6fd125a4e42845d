/*
 * Common shape of an ad placement: an enabled flag, a typed campaign list and lookups over that
 * list. CampaignLookup gives every implementation one shared id search.
 */
package lanvitec.config2

import app.campaign.CampaignInfo

internal interface PlacementConfig<CampaignType : CampaignInfo> {

    fun hasCampaigns(): Boolean

    fun findCampaign(campaignId: String): CampaignInfo?

    val campaigns: List<CampaignType>

    val isEnabled: Boolean

    object CampaignLookup {
        /**
         * Scans the list in order, so with duplicate ids the earliest wins; no match gives null.
         */
        fun <CampaignType : CampaignInfo> findCampaignById(config: PlacementConfig<CampaignType>, campaignId: String): CampaignInfo? = config
            .campaigns
            .find { it.id == campaignId }
    }
}
