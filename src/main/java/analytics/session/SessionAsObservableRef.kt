package analytics.session

import session.Session

/**
 * Returns the Observable of Int that the given session's asObservable produces.
 */
object SessionAsObservableRef : (Session) -> io.reactivex.Observable<Int> {
    override fun invoke(session: Session): io.reactivex.Observable<Int> = session.asObservable()
}
