/*
 * Maps only playable DTOs, wrapping the converter's result, built with argument 2, in
 * RewardedPlayableCampaignInfo. Every other DTO type yields null instead of an exception.
 */
package campaign.mapping

import app.campaign.CampaignInfo
import app.campaign.RewardedPlayableCampaignInfo
import campaign.converter.CampaignConverter
import campaign.dto.CampaignDto
import campaign.dto.PlayableCampaignDto

internal class SingleCampaignMapper(
    private val converter: CampaignConverter
) : CampaignFactory<CampaignInfo> {

    override fun toCampaign(dto: CampaignDto): CampaignInfo? {
        return if (dto is PlayableCampaignDto) {
            RewardedPlayableCampaignInfo(
                converter.toPlayableCampaignInfo(dto, 2)
            )
        } else {
            /**
             * New campaigns are not supported.
             */
            null
        }
    }
}
