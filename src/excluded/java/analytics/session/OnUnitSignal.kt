package analytics.session

/**
 * Unit signal callback whose only action is reading the owner's logger.
 */
class OnUnitSignal(val owner: SessionManager) : (Unit) -> Unit {
    override fun invoke(signal: Unit) {
        owner.logger.javaClass
    }
}
