/*
 * Result of a campaign operation: Success carries the campaign info, while Failure carries no
 * campaign info.
 */
package campaign.result

import app.campaign.CampaignInfo

sealed class CampaignResult<out T : CampaignInfo> {

    data class Success<out T : CampaignInfo>(
        val campaignInfo: T
    ) : CampaignResult<T>()

    class Failure<T : CampaignInfo>(
        message: String
    ) : CampaignResult<T>()

}
