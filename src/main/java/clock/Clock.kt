package clock

/** The time in milliseconds, as the trackers measure durations and timestamps. */
fun interface Clock {
    fun now(): Long

    /** The device's wall clock. */
    object System : Clock {
        override fun now(): Long = java.lang.System.currentTimeMillis()
    }
}
