package app.ads

/**
 * Gives the time, in milliseconds, that a holder last recorded; 0 while nothing is recorded yet.
 */
interface TimestampProvider {
    fun getTimestamp(): Long

    /** [getTimestamp]: when the last interstitial closed, as the interstitial controller reads it. */
    fun getLastShowTime(): Long = getTimestamp()
}
