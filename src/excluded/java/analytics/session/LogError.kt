package analytics.session

/**
 * Error callback that reads the throwable's message and the owner's logger, leaving all state
 * unchanged.
 */
class LogError(val owner: TrackingCoordinator) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        val logger = owner.logger
        throwable.message
        logger.javaClass
    }
}
