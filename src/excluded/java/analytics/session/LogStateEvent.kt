package analytics.session

/**
 * Nullable state callback that reads only the owner's logger, including when the state is null.
 */
class LogStateEvent(val owner: TrackingCoordinator) : (Int?) -> Unit {

    override fun invoke(state: Int?) {
        owner.logger.javaClass
    }
}
