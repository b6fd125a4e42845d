package analytics.session

/**
 * This is a side effect only, and the active state passes through unchanged.
 */
internal class BooleanLogAction3(private val owner: SessionManager) : (Boolean) -> Unit {
    /**
     * Called when the first ads state stream emits a new value to the combiner
     */
    override fun invoke(p1: Boolean) = Unit
}
