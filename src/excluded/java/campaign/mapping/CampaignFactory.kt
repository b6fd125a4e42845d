/*
 * Maps a campaign DTO to a typed campaign, or to null when the DTO is not handled.
 */
package campaign.mapping

import app.campaign.CampaignInfo
import campaign.dto.CampaignDto

internal interface CampaignFactory<CampaignType : CampaignInfo> {

    fun toCampaign(dto: CampaignDto): CampaignType?
}
