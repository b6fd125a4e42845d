/*
 * Gson DTO for the analytics_events section, holding seven-day averages and an impression count; a
 * key missing from the JSON leaves its field null.
 */
package ads.config2

import com.google.gson.annotations.SerializedName

data class AnalyticsConfigDto(
    @SerializedName("ad_fire_avg_time_7d") val averageTime7d: Long? = null,
    @SerializedName("ad_fire_avg_click_7d") val averageClick7d: Int? = null,
    @SerializedName("ad_fire_avg_banner_impression_7d") val averageBannerImpression7d: Int? = null, //TODO Задокументировать значение для кого
    @SerializedName("ad_fire_avg_impression_7d") val averageInterImpression7d: Int? = null, //TODO Задокументировать значение для кого
    @SerializedName("imp_value_count") val adsValueNImpressionCount: Int? = null,
)
