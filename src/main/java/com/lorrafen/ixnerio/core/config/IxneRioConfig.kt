package com.lorrafen.ixnerio.core.config

import model.Banner

/** The promo slider's config: whether it shows, its auto-scroll delay (seconds) and its banners. */
data class IxneRioConfig(
    val enabled: Boolean,
    val autoScrollDelay: Int,
    val banners: List<Banner>
) {
    /** [autoScrollDelay], as the slider holder names it. */
    val version: Int
        get() = autoScrollDelay
}
