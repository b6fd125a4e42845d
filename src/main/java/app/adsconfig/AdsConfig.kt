package app.adsconfig

import stats.AdSessionStats

/**
 * The ad analytics' settings from the ad config ("analytics_events"): the seven-day averages at which the "fire"
 * events are sent, and the number of impressions whose revenue is reported together ([interval]).
 */
data class AdsConfig(
    private val averageTime7d: Long,
    private val averageClick7d: Int,
    private val averageBannerImpression7d: Int,
    private val averageInterImpression7d: Int,
    val interval: Int,
) : AdSessionStats {

    /** [interval], under the name that AdsSetup reads. */
    val impressionThreshold: Int
        get() = interval

    override fun getAvgTime(): Long = averageTime7d
    override fun getAvgClick(): Int = averageClick7d
    override fun getAvgImpression(): Int = averageInterImpression7d
    override fun getAvgBannerImpression(): Int = averageBannerImpression7d
}
