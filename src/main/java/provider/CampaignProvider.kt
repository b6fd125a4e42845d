package provider

import com.lorrafen.lanvitec.model.Campaign

/**
 * Shown and clicked events update stored impression state, and later pickCampaign results depend
 * on that state.
 */
interface CampaignProvider {
    /**
     * Trying to find best matching campaign at this moment.
     * Null in case of no suitable campaign was found or there was some error.
     */
    fun pickCampaign(rewarded: Boolean): Campaign?

    /**
     * Process campaign shown event.
     * Stores impression data corresponding to the campaign and processes all internal side effects (if any).
     */
    fun onCampaignShown(campaign: Campaign)

    /**
     * Process campaign clicked event.
     * Stores impression data corresponding to the campaign.
     */
    fun onCampaignClicked(campaign: Campaign)

    /** [pickCampaign], in the call form of the Unity plugin. */
    fun selectCampaign(rewarded: Boolean): Campaign? = pickCampaign(rewarded)

    /** The campaign screen was started: [onCampaignShown]. */
    fun onShown(campaign: Campaign) = onCampaignShown(campaign)

    /** The campaign showed to the user: it counts as one of its impressions ([onCampaignClicked]). */
    fun onImpression(campaign: Campaign) = onCampaignClicked(campaign)
}
