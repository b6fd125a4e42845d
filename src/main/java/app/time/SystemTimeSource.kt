package app.time

import app.lazy.TimeSource
import java.util.Calendar

/**
 * TimeSource read from the device clock: a fresh Calendar and System.currentTimeMillis() on every
 * call.
 */
open class SystemTimeSource : TimeSource {

    override fun getCalendar(): Calendar = Calendar.getInstance()

    override fun getTimeMillis(): Long = System.currentTimeMillis()
}
