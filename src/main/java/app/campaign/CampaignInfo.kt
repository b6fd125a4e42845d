/*
 * Declares the read-only identity, URLs and numeric type each campaign exposes.
 */
package app.campaign

interface CampaignInfo {
    val id: String
    val appPackageName: String
    val clickUrl: String
    val impressionUrl: String
    val type: Int
}
