package app.ads

/**
 * Gives the time, in milliseconds, that a holder last recorded; 0 while nothing is recorded yet.
 */
interface TimestampProvider {
    fun getTimestamp(): Long
}
