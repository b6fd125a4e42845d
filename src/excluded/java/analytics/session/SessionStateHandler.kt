package analytics.session

internal class SessionStateHandler(private val owner: SessionManager) : (Int?) -> Unit {
    /**
     * Called with the result code of a send operation. Starts the next send where the result asks for it.
     */
    override fun invoke(newState: Int?) {
        owner.run {
            // Cleared first, so that runSend below is not refused as already running.
            sending.set(false)
            // A null result or any other code stops sending until runSend is called again.
            when (newState) {
                0 -> runSend()
                5 -> {
                    if (active.get().not()) {
                        runSend()
                    }
                }
                4 -> {
                    if (adsStore.isActive()) {
                        runSend()
                    }
                }
            }
        }
    }
}
