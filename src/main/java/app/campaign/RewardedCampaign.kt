package app.campaign

/**
 * A campaign of the Rewarded placement; it adds nothing to [CampaignInfo] but its placement.
 */
internal interface RewardedCampaign : CampaignInfo
