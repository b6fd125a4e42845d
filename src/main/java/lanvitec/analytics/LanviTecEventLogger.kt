/*
 * Contract for reporting a campaign's cache error along with an optional error code.
 */
package lanvitec.analytics

import app.campaign.ExtendedCampaignInfo

interface LanviTecEventLogger {
    fun logCacheError(campaign: ExtendedCampaignInfo, errorCode: Int?)
}
