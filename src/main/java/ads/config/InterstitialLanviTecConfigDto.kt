package ads.config

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, so null and zero are different states.
 */
data class InterstitialLanviTecConfigDto(
    @field:c_2("placements") val placements: Set<String>? = null,
    @field:c_2("impression_n") val impressionCount: Int? = null,
    @field:c_2("session_n") val sessionCount: Int? = null,
    @field:c_2("user_cap") val userCap: Int? = null
)
