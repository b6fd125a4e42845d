/*
 * Top-level promo config: separate placement configs for "main" and "rewarded", each with its own
 * campaign list, plus two integer thresholds. Every field is nullable.
 */
package app.promo

import com.google.gson.annotations.SerializedName

data class LanviTecConfigDto(
    @SerializedName(value = "main")
    var mainConfig: PlacementConfigDto? = null,
    @SerializedName(value = "rewarded")
    var rewardedConfig: PlacementConfigDto? = null,
    @SerializedName(value = "cache_error_analytics_threshold")
    var cacheErrorAnalyticsThreshold: Int? = null,
    @SerializedName(value = "cache_error_skip_threshold")
    var cacheErrorSkipThreshold: Int? = null
)
