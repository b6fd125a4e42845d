/*
 * Maps the config DTO to the model, filling in defaults.
 */
package lanvitec.config

import com.lorrafen.lanvitec.model.CampaignCloseConfig
import app.promo.CloseTimerConfig
import lanvitec.dto.LanviTecConfigDto
import lanvitec.dto.PlacementConfigDto
import lanvitec.model.LanviTecConfig
import lanvitec.model.PlacementConfig

object LanviTecConfigDtoMapper: LanviTecConfigMapper {

    /**
     * The config is disabled unless enabled is exactly 1. A timer that is missing or outside 0 to
     * 30 becomes 0, so video 45 gives 0, and a null config gives all defaults.
     */
    fun toCloseConfig(config: CloseTimerConfig?): CampaignCloseConfig {
        return CampaignCloseConfig(
            enabled = config?.enabled == 1,
            videoCloseTimer = config?.video.takeIf { it in 0..30 } ?: 0,
            endCardCloseTimer = config?.endcard.takeIf { it in 0..30 } ?: 0
        )
    }

    /**
     * A null group is disabled and has no campaigns. isRewarded becomes the mapper's
     * skipValidation; campaigns that fail mapping are dropped, and for a repeated id only the
     * first is kept.
     */
    private fun PlacementConfigDto?.toCampaignGroup(isRewarded: Boolean): PlacementConfig {
        return PlacementConfig(
            isEnabled = this?.enabled == 1,
            campaigns = this?.campaigns
                ?.asSequence()
                ?.mapNotNull(CampaignDtoMapper(isRewarded))
                ?.distinctBy(CampaignIdSelector)
                ?.toList() ?: listOf()
        )
    }

    /**
     * Only the rewarded group is mapped with relaxed rules. Missing thresholds default to 5 for
     * analytics and 0 for skip.
     */
    override fun map(dto: LanviTecConfigDto): LanviTecConfig {
        return LanviTecConfig(
            mainConfig = dto.mainConfig.toCampaignGroup(isRewarded = false),
            rewardedConfig = dto.rewardedConfig.toCampaignGroup(isRewarded = true),
            cacheErrorAnalyticsThreshold = dto.cacheErrorAnalyticsThreshold ?: 5,
            cacheErrorSkipThreshold = dto.cacheErrorSkipThreshold ?: 0
        )
    }
}
