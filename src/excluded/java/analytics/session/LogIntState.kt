package analytics.session

/**
 * Int state callback that touches only the owner's logger and changes nothing else.
 */
class LogIntState(val owner: TrackingCoordinator) : (Int) -> Unit {

    override fun invoke(state: Int) {
        owner.logger.javaClass
    }
}
