package analytics.session

import session.Session

/**
 * Same mapping as SessionBoundMapper: a session to its asObservable stream.
 */
object SessionAsObservableRef : (Session) -> qs.n_2<Int> {
    override fun invoke(session: Session): qs.n_2<Int> = session.asObservable()
}
