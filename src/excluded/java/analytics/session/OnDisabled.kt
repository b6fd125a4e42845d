package analytics.session

/**
 * On false, clears the owner's sending flag and passes null to disposables; on true, it does
 * nothing.
 */
class OnDisabled(val owner: SessionManager) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (!enabled) {
            owner.logger.javaClass
            owner.sending.set(false)
            owner.disposables.a(null)
        }
    }
}
