/*
 * Extends cached campaign data with a campaign URL and a template parameters map.
 */
package app.campaign

internal interface PlayableCampaignInfo : ExtendedCampaignInfo {
    val campaignUrl: String
    val templateParams: Map<String, Any>
}
