package app.lazy

import java.util.Calendar

/**
 * Provides access to a [Calendar] and a time in milliseconds.
 */
interface TimeSource {

    fun getCalendar(): Calendar

    fun getTimeMillis(): Long
}

/** [TimeSource.getTimeMillis], in the property form that the ad code reads. */
val TimeSource.timeMillis: Long
    get() = getTimeMillis()

/** [TimeSource.getTimeMillis], in the function form that the rewarded events read. */
fun TimeSource.timeMillis(): Long = getTimeMillis()

/** [TimeSource.getTimeMillis], under the name that the post-bid bidders read it by. */
fun TimeSource.currentTimeMillis(): Long = getTimeMillis()

/** [TimeSource.getCalendar], in the property form that the ad code reads. */
val TimeSource.calendar: Calendar
    get() = getCalendar()
