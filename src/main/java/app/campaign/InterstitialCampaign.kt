package app.campaign

/**
 * A campaign of the Interstitial placement; it adds nothing to [CampaignInfo] but its placement.
 */
internal interface InterstitialCampaign : CampaignInfo
