package analytics.session

import session.Session

/**
 * Gives the Observable of Int obtained from asObservable on the given session.
 */
object SessionStreamRef : (Session) -> io.reactivex.Observable<Int> {
    override fun invoke(it: Session): io.reactivex.Observable<Int> = it.asObservable()
}
