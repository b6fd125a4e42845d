package pellanor

/**
 * The ad analytics' session times, -1 while ad analytics is not started.
 */
interface AdsCallbacks {

    fun getSessionDuration(): Long

    fun getSessionStartTime(): Long
}
