/*
 * Stores banner refresh timings and looks up show time per network, falling back to the default
 * for a null network or one with no map entry.
 */
package app.config2

import com.lorrafen.ads.AdNetwork

data class BannerRefreshRateImpl(
    private val defaultTimeShowMillis: Long,
    private val timeShowMillisByNetwork: Map<AdNetwork, Long>,
    override val precacheTimeLoadMillis: Long,
    override val switchBarrier: Int
) : BannerRefreshRate {

    override fun getTimeShowMillis(network: AdNetwork?): Long {
        return network?.let {
            timeShowMillisByNetwork[network.trim()]
        } ?: defaultTimeShowMillis
    }
}
