package ads.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so an omitted value stays null and each reader must pick its own
 * fallback. Flags are Int, not Boolean, so callers decide which values count as on.
 */
data class InterstitialConfigDto(
    @field:c_2("enabled") val isEnabled: Int? = null,
    @field:c_2("placements") val placements: Set<String>? = null,
    @field:c_2("inter_delay") val interDelaySeconds: Long? = null,
    @field:c_2("retry_strategy") val retryStrategy: List<Long>? = null,
    @field:c_2("show_without_connection") val shouldShowWithoutConnection: Int? = null,
    @field:c_2("wait_dalvavel") val shouldWaitDalvaVel: Int? = null,
    @field:c_2("game_data") val gameDataConfig: GameDataConfigDto? = null,
    @field:c_2("action_delay") val userActionDelay: Int? = null,
    @field:c_2("mediator") val mediatorConfig: MediatorConfigDto? = null,
    @field:c_2("dalvavel") val dalvaVelConfig: DalvaVelConfigDto? = null,
    @field:c_2("cross_promo") val lanviTecConfig: InterstitialLanviTecConfigDto? = null,
    @field:c_2("thread_count_limit") val threadCountLimit: Int? = null,
) {

    data class GameDataConfigDto(
        @field:c_2("level_attempt") val levelAttempt: Int? = null,
        @field:c_2("first_placements") val firstPlacements: Set<String>? = null
    )

    /**
     * Has the same fields as RewardedConfigDto.MediatorConfigDto but is a separate type, so an
     * edit to one does not reach the other.
     */
    data class MediatorConfigDto(
        @field:c_2("enabled") val isEnabled: Int? = null,
        @field:c_2("network") val network: String? = null,
        @field:c_2("tmax") val timeout: Long? = null
    )

    /**
     * Implements DalvaVelSettings so post-bid code can take either ad type's settings through one
     * type. A field added here is visible through the interface only if it is declared there too.
     */
    data class DalvaVelConfigDto(
        @field:c_2("enabled") override val isEnabled: Int? = null,
        @field:c_2("tmax") override val auctionTimeoutMillis: Long? = null,

        @field:c_2("min_price") override val minPrice: Double? = null,
        @field:c_2("price_floor_step") override val priceFloorStep: Double? = null,
        @field:c_2("networks") override val networks: Set<String>? = null,

        @field:c_2("pound_count") override val poundCount: Int? = null,
        @field:c_2("pound_thread") override val poundThreadCount: Int? = null,
        @field:c_2("pound_soft_step") override val poundSoftStep: Double? = null,
        @field:c_2("pound_hard_step") override val poundHardSteps: List<Double>? = null,
        @field:c_2("pound_networks") override val poundNetworks: Set<String>? = null,

    ) : DalvaVelSettings
}
