package analytics.session

import session.Session

/**
 * Maps each session to its integer state stream via asObservable.
 */
object SessionBoundMapper : (Session) -> qs.n_2<Int> {
    override fun invoke(session: Session): qs.n_2<Int> = session.asObservable()
}
