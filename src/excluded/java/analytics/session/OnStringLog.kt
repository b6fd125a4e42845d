package analytics.session

/**
 * String callback that ignores its message and reads only the owner's logger.
 */
class OnStringLog(val owner: SessionManager) : (String) -> Unit {
    override fun invoke(message: String) {
        owner.logger.javaClass
    }
}
