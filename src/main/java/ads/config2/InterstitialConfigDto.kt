/*
 * Gson maps the interstitial section of the ads config into these DTOs. Next to delay,
 * offline-show and game-data settings, they hold mediator and DalvaVel settings shaped like the
 * banner ones.
 */
package ads.config2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves its field null, and
 * placements as a Set drops repeated names.
 */
data class InterstitialConfigDto(
    @SerializedName("enabled") val isEnabled: Int? = null,
    @SerializedName("placements") val placements: Set<String>? = null,
    @SerializedName("inter_delay") val interDelaySeconds: Long? = null,
    @SerializedName("retry_strategy") val retryStrategy: List<Long>? = null,
    @SerializedName("show_without_connection") val shouldShowWithoutConnection: Int? = null,
    @SerializedName("wait_dalvavel") val shouldWaitDalvaVel: Int? = null,
    @SerializedName("game_data") val gameDataConfig: GameDataConfigDto? = null,
    @SerializedName("action_delay") val userActionDelay: Int? = null,
    @SerializedName("mediator") val mediatorConfig: MediatorConfigDto? = null,
    @SerializedName("dalvavel") val dalvaVelConfig: DalvaVelConfigDto? = null,
    @SerializedName("thread_count_limit") val threadCountLimit: Int? = null
) {
    /**
     * Parsed from game_data; firstPlacements is a Set, so repeated names in the JSON collapse to
     * one.
     */
    data class GameDataConfigDto(
        @SerializedName("level_attempt") val levelAttempt: Int? = null,
        @SerializedName("first_placements") val firstPlacements: Set<String>? = null
    )

    /**
     * Mirrors the banner MediatorConfigDto field for field, yet neither implements a common
     * interface, so code must handle each type apart.
     */
    data class MediatorConfigDto(
        @SerializedName("enabled") val isEnabled: Int? = null,
        @SerializedName("network") val network: String? = null,
        @SerializedName("tmax") val timeout: Long? = null
    )

    /**
     * Uses the same JSON keys as the banner DalvaVelConfigDto and implements DalvaVelConfig, so
     * one JSON shape parses into either and both reach shared code through that interface.
     */
    data class DalvaVelConfigDto(
        @SerializedName("enabled") override val isEnabled: Int? = null,
        @SerializedName("tmax") override val auctionTimeoutMillis: Long? = null,
        @SerializedName("min_price") override val minPrice: Double? = null,
        @SerializedName("price_floor_step") override val priceFloorStep: Double? = null,
        @SerializedName("networks") override val networks: Set<String>? = null
    ) : DalvaVelConfig
}
