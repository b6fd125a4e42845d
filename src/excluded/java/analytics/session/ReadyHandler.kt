package analytics.session

/**
 * Calls runSend only when ready and owner.active is false.
 */
class ReadyHandler(val owner: SessionManager) : (Boolean) -> Unit {
    override fun invoke(isReady: Boolean) {
        if (isReady) {
            if (!owner.active.get()) owner.runSend()
        }
    }
}
