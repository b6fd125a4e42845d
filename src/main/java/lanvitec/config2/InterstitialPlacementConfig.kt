/*
 * Interstitial placement settings. hasCampaigns is true for any non-empty list, and findCampaign
 * returns the first id match from CampaignLookup, or null.
 */
package lanvitec.config2

import app.campaign.CampaignInfo
import app.campaign.InterstitialCampaign

internal data class InterstitialPlacementConfig(
    override val isEnabled: Boolean,
    override val campaigns: List<InterstitialCampaign>,
) : PlacementConfig<InterstitialCampaign> {
    override fun hasCampaigns(): Boolean = campaigns.isNotEmpty()

    override fun findCampaign(campaignId: String): CampaignInfo? = PlacementConfig.CampaignLookup.findCampaignById(this, campaignId)
}
