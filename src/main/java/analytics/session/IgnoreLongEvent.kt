package analytics.session

/**
 * Accepts any Long event and discards it, returning Unit every time.
 */
object IgnoreLongEvent : (Long) -> Unit {
    override fun invoke(it: Long) = Unit
}
