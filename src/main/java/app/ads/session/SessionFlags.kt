/*
 * Stores one-shot milestone flags and the current session day; the constant strings match the
 * names of the events they guard.
 */
package app.ads.session

interface SessionFlags {

    fun isFlagSet(flag: String): Boolean

    fun markFlag(flag: String)

    fun setSessionDay(day: Int)

    fun getSessionDay(): Int

    companion object {

        const val SESSION_NEAREST_2_DAYS = "session_nearest2days"
        const val DAY_1_SESSION = "day1session"
        const val DAY_2_SESSION = "day2session"
        const val DAYS_5_SESSION_1_EACH = "days5_session1_each"
    }
}
