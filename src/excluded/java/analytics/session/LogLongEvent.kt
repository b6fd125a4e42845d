package analytics.session

/**
 * Event id callback that reads the owner's logger and leaves all state as it is.
 */
class LogLongEvent(val owner: SessionManager) : (Long) -> Unit {
    override fun invoke(eventId: Long) {
        owner.logger.javaClass
    }
}
