package app.lazy

import java.util.Calendar

/**
 * Provides access to a [Calendar] and a time in milliseconds.
 */
interface TimeSource {

    fun getCalendar(): Calendar

    fun getTimeMillis(): Long
}
