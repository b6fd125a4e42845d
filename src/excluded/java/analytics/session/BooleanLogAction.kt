package analytics.session

/**
 * This is a side effect only, and the value reaches combineLatest unchanged.
 */
internal class BooleanLogAction(private val owner: SessionManager) : (Boolean) -> Unit {
    /**
     * Called when the config stream emits a new value to the combiner
     */
    override fun invoke(p1: Boolean) = Unit
}
