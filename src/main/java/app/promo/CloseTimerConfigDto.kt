/*
 * Nested close-timer settings parsed by Gson. Each field stays null when its key is missing.
 */
package app.promo

import com.google.gson.annotations.SerializedName

data class CloseTimerConfigDto(
    @SerializedName(value = "enabled")
    val enabled: Int? = null,
    @SerializedName(value = "video")
    var video: Int? = null,
    @SerializedName(value = "endcard")
    var endcard: Int? = null
)
