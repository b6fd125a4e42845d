/*
 * Marks a playable campaign as interstitial, delegating every PlayableCampaignInfo member to the
 * wrapped implementation.
 */
package app.campaign

internal data class InterstitialPlayableCampaignInfo(
    val playableCampaignInfo: PlayableCampaignInfoImpl,
) : InterstitialCampaign,
    PlayableCampaignInfo by playableCampaignInfo
