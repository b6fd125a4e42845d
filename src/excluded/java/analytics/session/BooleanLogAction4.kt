package analytics.session

/**
 * This is a side effect only, and the available state passes through unchanged.
 */
internal class BooleanLogAction4(private val owner: SessionManager) : (Boolean) -> Unit {
    /**
     * Called when the second ads state stream emits a new value to the combiner
     */
    override fun invoke(p1: Boolean) = Unit
}
