/*
 * Rewarded placement settings. An empty campaign list makes hasCampaigns false, and findCampaign
 * returns the first id match from CampaignLookup, or null.
 */
package lanvitec.config2

import app.campaign.CampaignInfo
import app.campaign.RewardedCampaign

internal data class RewardedPlacementConfig(
    override val isEnabled: Boolean,
    override val campaigns: List<RewardedCampaign>,
) : PlacementConfig<RewardedCampaign> {
    override fun hasCampaigns(): Boolean = campaigns.isNotEmpty()

    override fun findCampaign(campaignId: String): CampaignInfo? = PlacementConfig.CampaignLookup.findCampaignById(this, campaignId)
}
