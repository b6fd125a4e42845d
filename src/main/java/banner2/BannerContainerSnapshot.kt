/*
 * Holds hash codes, height, offset and position that describe a banner container's setup.
 */
package banner2

data class BannerContainerSnapshot(
    val contextHashCode: Int,
    val frameLayoutHashCode: Int,
    val bannerHeight: Int,
    val verticalOffsetPx: Int,
    val bannerPosition: BannerPosition
)
