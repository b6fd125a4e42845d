/*
 * Describes the rewarded ad configuration that Gson reads from JSON, binding each field to a
 * snake_case key with @SerializedName on the backing field. The mediator and dalvavel objects
 * parse into nested classes. The DalvaVel class implements DalvaVelSettings, so code that takes
 * that interface accepts it as readily as the interstitial one. Every parameter has a default, so
 * Kotlin provides a no-argument constructor and keys absent from the JSON stay null.
 */
package ads.config

import com.google.gson.annotations.SerializedName

/**
 * Like InterstitialConfigDto but without interDelaySeconds, gameDataConfig, userActionDelay or
 * lanviTecConfig. All fields default to null.
 */
data class RewardedConfigDto(
    @field:SerializedName("enabled") val isEnabled: Int? = null,
    @field:SerializedName("placements") val placements: Set<String>? = null,
    @field:SerializedName("retry_strategy") val retryStrategy: List<Long>? = null,
    @field:SerializedName("show_without_connection") val shouldShowWithoutConnection: Int? = null,
    @field:SerializedName("wait_dalvavel") val shouldWaitDalvaVel: Int? = null,
    @field:SerializedName("mediator") val mediatorConfig: MediatorConfigDto? = null,
    @field:SerializedName("dalvavel") val dalvaVelConfig: DalvaVelConfigDto? = null,
    @field:SerializedName("thread_count_limit") val threadCountLimit: Int? = null,
) {
    /**
     * Kept apart from InterstitialConfigDto.MediatorConfigDto, so the two are not interchangeable
     * even though they read the same enabled, network and tmax keys.
     */
    data class MediatorConfigDto(
        @field:SerializedName("enabled") val isEnabled: Int? = null,
        @field:SerializedName("network") val network: String? = null,
        @field:SerializedName("tmax") val timeout: Long? = null
    )

    /**
     * Must override every DalvaVelSettings property, because the interface gives no defaults. A
     * property added there will not compile here until it is added.
     */
    data class DalvaVelConfigDto(
        @field:SerializedName("enabled") override val isEnabled: Int? = null,
        @field:SerializedName("tmax") override val auctionTimeoutMillis: Long? = null,

        @field:SerializedName("min_price") override val minPrice: Double? = null,
        @field:SerializedName("price_floor_step") override val priceFloorStep: Double? = null,
        @field:SerializedName("networks") override val networks: Set<String>? = null,

        @field:SerializedName("pound_count") override val poundCount: Int? = null,
        @field:SerializedName("pound_thread") override val poundThreadCount: Int? = null,
        @field:SerializedName("pound_soft_step") override val poundSoftStep: Double? = null,
        @field:SerializedName("pound_hard_step") override val poundHardSteps: List<Double>? = null,
        @field:SerializedName("pound_networks") override val poundNetworks: Set<String>? = null,
    ) : DalvaVelSettings
}
