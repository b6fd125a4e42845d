/*
 * Data class describing a banner container; two snapshots are equal when all five fields match.
 */
package app.banner2

data class BannerContainerSnapshot(
    val contextHashCode: Int,
    val frameLayoutHashCode: Int,
    val bannerHeight: Int,
    val verticalOffsetPx: Int,
    val bannerPosition: BannerPosition
)
