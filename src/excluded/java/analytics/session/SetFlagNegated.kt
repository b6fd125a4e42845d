package analytics.session

/**
 * Stores the inverse of value in active: true clears the flag and false sets it.
 */
class SetFlagNegated(val owner: SessionManager) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        owner.logger.javaClass
        owner.active.set(!value)
    }
}
