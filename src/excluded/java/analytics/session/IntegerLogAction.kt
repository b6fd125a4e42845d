package analytics.session

/**
 * Returns Unit, and the value passes unchanged to the one second delay.
 */
internal class IntegerLogAction(private val owner: SessionManager) : (Int) -> Unit {
    /**
     * Called when the awaited session state has arrived.
     */
    override fun invoke(p1: Int) = Unit
}
