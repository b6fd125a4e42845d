/*
 * Holds the cross_promo object of the interstitial config: its placement set and three integer
 * limits, each null when absent.
 */
package ads.config

import com.google.gson.annotations.SerializedName

data class InterstitialLanviTecConfigDto(
    @field:SerializedName("placements") val placements: Set<String>? = null,
    @field:SerializedName("impression_n") val impressionCount: Int? = null,
    @field:SerializedName("session_n") val sessionCount: Int? = null,
    @field:SerializedName("user_cap") val userCap: Int? = null
)
