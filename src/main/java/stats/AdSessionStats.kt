package stats

/** The averages over seven days from which the ad "fire" events are sent once reached. */
interface AdSessionStats {
    fun getAvgTime(): Long
    fun getAvgClick(): Int
    fun getAvgImpression(): Int
    fun getAvgBannerImpression(): Int
}
