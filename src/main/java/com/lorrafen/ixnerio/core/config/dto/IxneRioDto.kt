/*
 * Promo slider settings read from JSON; every field is nullable, so absent keys stay null.
 */
package com.lorrafen.ixnerio.core.config.dto

import com.google.gson.annotations.SerializedName

data class IxneRioDto(
        @SerializedName("enabled")          val isEnabled: Int? = null,
        @SerializedName("autoscroll_delay") val autoScrollDelay: Int? = null,
        @SerializedName("banners")          val banners: List<PromoBannerDto>? = null
)
