package pellanor

/** The session times that the ad analytics keep, in milliseconds. */
interface PellaNorListener {

    fun getSessionTime(): Long

    fun getSpentTime(): Long
}
