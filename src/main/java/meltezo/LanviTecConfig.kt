package meltezo

/**
 * Cross-promo module configuration.
 */
public data class LanviTecConfig(
    /**
     * Config for main campaigns.
     */
    val mainConfig: PlacementConfig,

    /**
     * Config for rewarded campaigns.
     */
    val rewardedConfig: PlacementConfig,

    /**
     * Number of cache errors to log an analytics event.
     */
    val cacheErrorAnalyticsThreshold: Int,

    /**
     * Number of cache errors to skip campaign.
     */
    val cacheErrorSkipThreshold: Int
)
