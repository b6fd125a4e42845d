package ads.banner.config

import ads.config2.DalvaVelConfig
import mediation.MediatorConfig
import app.config2.BannerRefreshRate

/**
 * The banner's settings from the ad config ("ads" → "banner"): whether banners are on, the placements that may show
 * one, the waits between retries, how long a banner shows before the next one swaps in, the mediator's ad unit and
 * the post-bid settings.
 */
data class BannerConfig(
    val isEnabled: Boolean,
    val placements: Set<String>,
    /** Milliseconds to wait before each retry after a failed load; the last one repeats. */
    val retryTimeouts: List<Long>,
    private val refreshRate: BannerRefreshRate,
    private val waitDalvaVel: Boolean,
    /** The banner's mediator: on/off, which network, its load timeout. */
    val mediatorAdUnitConfig: MediatorConfig,
    val dalvaVelConfig: DalvaVelConfig,
    /** Above this number of threads the banner waits to load; null for no limit. */
    val threadCountLimit: Int?,
    private val autoReuse: Boolean,
    private val adaptive: Boolean,
) {
    fun isPlacementEnabled(placement: String): Boolean = placement in placements

    fun getRefreshConfig(): BannerRefreshRate = refreshRate

    fun isWaitAuctionEnabled(): Boolean = waitDalvaVel

    fun isContainerReuseEnabled(): Boolean = autoReuse

    fun isAdaptiveBannerEnabled(): Boolean = adaptive

    /** The most banner impressions a session may have; null for no limit (the config sets none). */
    fun getImpressionLimit(): Long? = null
}
