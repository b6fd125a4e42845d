package app.promo

import com.google.gson.annotations.SerializedName

/**
 * One placement's config: an integer enabled value and its campaign list, whose elements are
 * declared as Campaign2.
 */
data class PlacementConfigDto(
    @SerializedName(value = "enabled")
    val enabled: Int? = null,
    @SerializedName(value = "campaigns")
    var campaigns: List<Campaign2>? = null
)
