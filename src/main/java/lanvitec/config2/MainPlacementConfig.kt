/*
 * Main placement settings holding sequenced campaigns. findCampaign defers to CampaignLookup,
 * which returns the first campaign whose id matches, or null.
 */
package lanvitec.config2

import app.campaign.CampaignInfo
import app.campaign.SequencedCampaignInfo

internal data class MainPlacementConfig(
    override val isEnabled: Boolean,
    override val campaigns: List<SequencedCampaignInfo>,
) : PlacementConfig<SequencedCampaignInfo> {
    override fun hasCampaigns(): Boolean = campaigns.isNotEmpty()

    override fun findCampaign(campaignId: String): CampaignInfo? = PlacementConfig.CampaignLookup.findCampaignById(this, campaignId)
}
