package analytics.session

/**
 * Takes any Long, ignores it and returns Unit with no side effect.
 */
object IgnoreLongVoid : (Long) -> Unit {
    override fun invoke(it: Long) = Unit
}
