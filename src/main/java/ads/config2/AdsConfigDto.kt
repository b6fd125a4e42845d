/*
 * Gson maps the ads config JSON into AdsConfigDto as its root. Each section becomes a nested DTO:
 * rewarded, networks and testing reuse types from ads.config, and the rest are defined in this
 * package.
 */
package ads.config2

import ads.config.NetworksConfigDto
import ads.config.RewardedConfigDto
import ads.config.TestingConfigDto
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves that section null.
 */
data class AdsConfigDto(
    @SerializedName("enabled") val isEnabled: Int? = null,
    @SerializedName("banner") val bannerConfig: BannerConfigDto? = null,
    @SerializedName("interstitial") val interstitialConfig: InterstitialConfigDto? = null,
    @SerializedName("rewarded") val rewardedConfig: RewardedConfigDto? = null,
    @SerializedName("networks") val networksConfig: NetworksConfigDto? = null,
    @SerializedName("safety") val safetyConfig: SafetyConfigDto? = null,
    @SerializedName("analytics_events") val analyticsConfig: AnalyticsConfigDto? = null,
    @SerializedName("testing") val testingConfig: TestingConfigDto? = null
)
