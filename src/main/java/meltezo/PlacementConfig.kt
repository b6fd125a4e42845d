package meltezo

import com.lorrafen.lanvitec.model.Campaign

public data class PlacementConfig(
    /**
     * Flag whether placement is enabled or not.
     */
    public val isEnabled: Boolean,

    /**
     * All available campaigns for given placement.
     */
    public val campaigns: List<Campaign>
) {
    /**
     * Flag whether placement has any campaigns to show.
     */
    public val hasCampaigns: Boolean = campaigns.isNotEmpty()

    /**
     * Returns the first campaign whose id matches, or null when none match or the list is empty.
     */
    public fun findCampaign(campaignId: String): Campaign? =
        campaigns.find { campaign ->
            campaign.id == campaignId
        }
}
