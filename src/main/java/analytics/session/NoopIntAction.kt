package analytics.session

/**
 * Maps the session code to Unit, so this trigger emits the same type as the others.
 */
internal object NoopIntAction : (Int) -> Unit {
    /**
     * Just consumes an inner value
     */
    override fun invoke(p1: Int) = Unit
}
