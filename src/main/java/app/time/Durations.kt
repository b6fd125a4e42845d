package app.time

import java.util.concurrent.TimeUnit

/** The whole seconds from [since] to this time (milliseconds of the same clock). */
fun Long.seconds(since: Long): Long = Durations.seconds(since, this)

/** Time spans as the analytics events give them. */
object Durations {

    /** The whole [unit]s from [start] to [end] (milliseconds of the same clock), e.g. seconds for "time_1s". */
    @JvmStatic
    fun seconds(start: Long, end: Long, unit: TimeUnit = TimeUnit.SECONDS): Long =
        unit.convert(end - start, TimeUnit.MILLISECONDS)
}
