package analytics.session

/**
 * Callback for an optional result code. Codes 0, 1 and 2 share one logger branch and 4 has its
 * own, while null or any other code matches no branch.
 */
class LogEventCode(
    val owner: EventTracker,
    val eventId: Long,
) : (Int?) -> Unit {
    override fun invoke(code: Int?) {
        when (code) {
            0, 1, 2 -> {
                val logger = owner.logger
                logger.javaClass
            }

            4 -> {
                val logger = owner.logger
                logger.javaClass
            }
        }
    }
}
