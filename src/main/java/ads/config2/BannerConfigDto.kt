/*
 * Gson maps the banner section of the ads config into these DTOs, with nested types for refresh
 * timing, the mediator and DalvaVel post-bid settings. Flags such as enabled arrive as nullable
 * Int rather than Boolean, so callers decide how to read them.
 */
package ads.config2

import com.google.gson.annotations.SerializedName

/**
 * Placements is a Set, so duplicate names in the JSON array collapse to one; every parameter
 * defaults to null, so a missing key stays null.
 */
data class BannerConfigDto(
    @SerializedName("enabled") val isEnabled: Int? = null,
    @SerializedName("placements") val placements: Set<String>? = null,
    @SerializedName("retry_strategy") val retryStrategy: List<Long>? = null,
    @SerializedName("refresh_strategy") val refreshStrategy: List<RefreshRateDto>? = null,
    @SerializedName("wait_dalvavel") val shouldWaitDalvaVel: Int? = null,
    @SerializedName("mediator") val mediatorConfig: MediatorConfigDto? = null,
    @SerializedName("dalvavel") val dalvaVelConfig: DalvaVelConfigDto? = null,
    @SerializedName("thread_count_limit") val threadCountLimit: Int? = null,
    @SerializedName("auto_reuse") val autoReuse: Int? = null,
    @SerializedName("adaptive") val adaptive: Int? = null
) {
    /**
     * One entry of the refresh_strategy list; it holds a default show time next to a map keyed by
     * network string, and nothing here chooses between them.
     */
    data class RefreshRateDto(
        @SerializedName("time_show") val defaultTimeShowSeconds: Long? = null,
        @SerializedName("time_show_by_network") val timeShowByNetworkSeconds: Map<String, Long>? = null,
        @SerializedName("precache_time") val preCacheTimeSeconds: Long? = null,
        @SerializedName("switch_barrier") val switchBarrier: Int? = null
    )

    /**
     * Same fields and keys as the interstitial MediatorConfigDto, but a distinct type with no
     * shared interface, so the two are not interchangeable.
     */
    data class MediatorConfigDto(
        @SerializedName("enabled") val isEnabled: Int? = null,
        @SerializedName("network") val network: String? = null,
        @SerializedName("tmax") val timeout: Long? = null
    )

    /**
     * It implements DalvaVelConfig, so post-bid code shared with interstitials can read these
     * fields without knowing the ad format.
     */
    data class DalvaVelConfigDto(
        @SerializedName("enabled") override val isEnabled: Int? = null,
        @SerializedName("tmax") override val auctionTimeoutMillis: Long? = null,
        @SerializedName("min_price") override val minPrice: Double? = null,
        @SerializedName("price_floor_step") override val priceFloorStep: Double? = null,
        @SerializedName("networks") override val networks: Set<String>? = null,
    ) : DalvaVelConfig
}
