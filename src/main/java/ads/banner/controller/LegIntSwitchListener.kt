package ads.banner.controller

import app.config2.BannerRefreshRate
import app.settings.AdSettings2
import com.lorrafen.ads.AdNetwork

/**
 * The banners loaded so far (kept in the settings as the banner impressions) and the refresh timings: how long a
 * banner of a network shows, and how long before the swap the next one loads.
 */
internal class LegIntSwitchListener(refreshRate: BannerRefreshRate, private val storage: AdSettings2) {

    var impressionCount: Int = storage.bannerImpressions

    val refreshTimings = RefreshTimings(refreshRate)

    fun save() = storage.setBannerImpressions(impressionCount)

    class RefreshTimings(private val refreshRate: BannerRefreshRate) {

        fun getRefreshInterval(network: AdNetwork?): Long = refreshRate.getTimeShowMillis(network)

        /** The next banner loads this long after a swap: the show time less the precache time. */
        fun getPreloadDelay(): Long = (refreshRate.getTimeShowMillis(null) - refreshRate.precacheTimeLoadMillis).coerceAtLeast(0)
    }
}
