package analytics.session

import io.reactivex.Single

internal class SessionFlowMapper(private val owner: SessionManager) : (Unit) -> Single<Int> {
    /**
     * Runs the send operation for the events.
     */
    override fun invoke(p1: Unit): Single<Int> {
        // The callable runs on subscription, which happens on the send scheduler.
        return Single.fromCallable(SendEventsCallable(owner, 0))
    }
}
