package banner2

/** What a banner container was made for; a container is reused only for the same. */
internal data class BannerContainerParams(
    val activityHash: Int,
    val hostLayoutHash: Int,
    val height: Int,
    val offset: Int,
    val position: BannerPosition?,
)
