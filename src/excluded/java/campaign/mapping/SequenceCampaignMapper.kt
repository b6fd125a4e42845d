/*
 * Maps a playable DTO to MainPlayableCampaignInfo, which carries start, interval and count along
 * with the converter's result for argument 1. Other DTO types yield null.
 */
package campaign.mapping

import app.campaign.CampaignInfo
import app.campaign.MainPlayableCampaignInfo
import campaign.converter.CampaignConverter
import campaign.dto.CampaignDto
import campaign.dto.PlayableCampaignDto

internal class SequenceCampaignMapper(
    private val converter: CampaignConverter
) : CampaignFactory<CampaignInfo> {

    override fun toCampaign(dto: CampaignDto): CampaignInfo? {
        return if (dto is PlayableCampaignDto) {
            // Each field must be present and at or above its floor: start at least 2, interval and
            // count at least 1. Otherwise requireNotNull throws IllegalArgumentException with the
            // given message. For example, start 1 fails and start 2 passes.
            val start = requireNotNull(dto.start?.takeIf { it >= 2 }) { "start is not valid" }
            val interval = requireNotNull(dto.interval?.takeIf { it >= 1 }) { "interval is not valid" }
            val count = requireNotNull(dto.count?.takeIf { it >= 1 }) { "count is not valid" }
            MainPlayableCampaignInfo(
                start = start,
                interval = interval,
                count = count,
                playableInfo = converter.toPlayableCampaignInfo(dto, 1)
            )
        } else {
            /**
             * New campaigns are not supported.
             */
            null
        }
    }
}
