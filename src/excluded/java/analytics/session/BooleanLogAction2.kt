package analytics.session

/**
 * This is a side effect only, and the consent value passes through unchanged.
 */
internal class BooleanLogAction2(private val owner: SessionManager) : (Boolean) -> Unit {
    /**
     * Called when the consent stream emits a new value to the combiner
     */
    override fun invoke(p1: Boolean) = Unit
}
