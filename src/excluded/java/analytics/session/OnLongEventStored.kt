package analytics.session

/**
 * Stored id callback that reads the owner's logger and changes no state.
 */
class OnLongEventStored(val owner: SessionManager) : (Long) -> Unit {
    override fun invoke(id: Long) {
        owner.logger.javaClass
    }
}
