/*
 * Describes the interstitial ad configuration as Gson reads it from JSON, binding each field by
 * @SerializedName to a snake_case key. Nested objects for game data, the mediator, DalvaVel and
 * cross promotion parse into their own classes. The DalvaVel part implements DalvaVelSettings, so
 * it can be passed on through that interface. Every constructor parameter has a default, so Kotlin
 * generates a no-argument constructor and Gson leaves any key missing from the JSON as null.
 */
package ads.config

import com.google.gson.annotations.SerializedName

data class InterstitialConfigDto(
    @field:SerializedName("enabled") val isEnabled: Int? = null,
    @field:SerializedName("placements") val placements: Set<String>? = null,
    @field:SerializedName("inter_delay") val interDelaySeconds: Long? = null,
    @field:SerializedName("retry_strategy") val retryStrategy: List<Long>? = null,
    @field:SerializedName("show_without_connection") val shouldShowWithoutConnection: Int? = null,
    @field:SerializedName("wait_dalvavel") val shouldWaitDalvaVel: Int? = null,
    @field:SerializedName("game_data") val gameDataConfig: GameDataConfigDto? = null,
    @field:SerializedName("action_delay") val userActionDelay: Int? = null,
    @field:SerializedName("mediator") val mediatorConfig: MediatorConfigDto? = null,
    @field:SerializedName("dalvavel") val dalvaVelConfig: DalvaVelConfigDto? = null,
    @field:SerializedName("cross_promo") val lanviTecConfig: InterstitialLanviTecConfigDto? = null,
    @field:SerializedName("thread_count_limit") val threadCountLimit: Int? = null,
) {

    data class GameDataConfigDto(
        @field:SerializedName("level_attempt") val levelAttempt: Int? = null,
        @field:SerializedName("first_placements") val firstPlacements: Set<String>? = null
    )

    /**
     * This is a separate type from RewardedConfigDto.MediatorConfigDto even though both read the
     * same three keys.
     */
    data class MediatorConfigDto(
        @field:SerializedName("enabled") val isEnabled: Int? = null,
        @field:SerializedName("network") val network: String? = null,
        @field:SerializedName("tmax") val timeout: Long? = null
    )

    /**
     * Implements DalvaVelSettings so post-bid code can take either ad type's settings through one
     * type. A field added here is visible through the interface only if it is declared there too.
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
