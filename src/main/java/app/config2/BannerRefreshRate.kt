package app.config2

import com.lorrafen.ads.AdNetwork

/**
 * Banner refresh rate.
 */
interface BannerRefreshRate {
    /**
     * Get banner show time for the given [network],
     * falling back to the default one.
     *
     * @return Interval in ms.
     */
    fun getTimeShowMillis(network: AdNetwork?): Long

    /**
     * Precache time for loading the next banner.
     *
     * @return Interval in ms.
     */
    val precacheTimeLoadMillis: Long

    /**
     * Switch barrier.
     */
    val switchBarrier: Int
}
