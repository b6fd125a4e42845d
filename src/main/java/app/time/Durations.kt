package app.time

import kotlin.math.roundToLong

/** The seconds from [since] to this time (milliseconds of the same clock), as [Durations.seconds] gives them. */
fun Long.seconds(since: Long): String = Durations.seconds(since, this)

/** Time spans as the analytics events give them. */
object Durations {

    /**
     * The span from [start] to [end] (milliseconds of the same clock) rounded to whole seconds, as the "time_1s"
     * params give it: 0 unless 0 <= start < end.
     */
    @JvmStatic
    fun seconds(start: Long, end: Long): String =
        ((if (0L <= start && start < end) end - start else 0L) / 1000f).toDouble().roundToLong().toString()
}
