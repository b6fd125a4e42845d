/*
 * Maps only playable DTOs, wrapping the converter's result, built with argument 3, in
 * InterstitialPlayableCampaignInfo. Every other DTO type yields null instead of an exception, so
 * callers must handle a missing campaign.
 */
package campaign.mapping

import app.campaign.CampaignInfo
import app.campaign.InterstitialPlayableCampaignInfo
import campaign.converter.CampaignConverter
import campaign.dto.CampaignDto
import campaign.dto.PlayableCampaignDto

internal class PlainCampaignMapper(
    private val converter: CampaignConverter
) : CampaignFactory<CampaignInfo> {

    override fun toCampaign(dto: CampaignDto): CampaignInfo? {
        return if (dto is PlayableCampaignDto) {
            InterstitialPlayableCampaignInfo(
                converter.toPlayableCampaignInfo(dto, 3)
            )
        } else {
            /**
             * New campaigns are not supported.
             */
            null
        }
    }
}
