package ads.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * Like InterstitialConfigDto but without interDelaySeconds, gameDataConfig, userActionDelay or
 * lanviTecConfig. All fields default to null.
 */
data class RewardedConfigDto(
    @field:c_2("enabled") val isEnabled: Int? = null,
    @field:c_2("placements") val placements: Set<String>? = null,
    @field:c_2("retry_strategy") val retryStrategy: List<Long>? = null,
    @field:c_2("show_without_connection") val shouldShowWithoutConnection: Int? = null,
    @field:c_2("wait_dalvavel") val shouldWaitDalvaVel: Int? = null,
    @field:c_2("mediator") val mediatorConfig: MediatorConfigDto? = null,
    @field:c_2("dalvavel") val dalvaVelConfig: DalvaVelConfigDto? = null,
    @field:c_2("thread_count_limit") val threadCountLimit: Int? = null,
) {
    /**
     * Separate from InterstitialConfigDto.MediatorConfigDto despite identical fields. Change both
     * if they must stay alike.
     */
    data class MediatorConfigDto(
        @field:c_2("enabled") val isEnabled: Int? = null,
        @field:c_2("network") val network: String? = null,
        @field:c_2("tmax") val timeout: Long? = null
    )

    /**
     * Must override every DalvaVelSettings property, because the interface gives no defaults. A
     * property added there will not compile here until it is added.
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
