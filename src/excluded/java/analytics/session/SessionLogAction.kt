package analytics.session

/**
 * Runs after the one second delay in runSend and before the value is mapped to Unit.
 */
internal class SessionLogAction(private val owner: SessionManager) : (Int) -> Unit {
    /**
     * Called after the delay that follows the awaited session state.
     */
    override fun invoke(p1: Int) = Unit
}
