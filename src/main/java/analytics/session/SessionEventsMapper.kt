package analytics.session

import session.Session

/**
 * Turns a session into the Int Observable returned by its asObservable call.
 */
object SessionEventsMapper : (Session) -> io.reactivex.Observable<Int> {
    override fun invoke(session: Session): io.reactivex.Observable<Int> = session.asObservable()
}
