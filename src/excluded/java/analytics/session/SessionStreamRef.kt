package analytics.session

import session.Session

/**
 * Maps a session straight to its asObservable stream, unfiltered.
 */
object SessionStreamRef : (Session) -> qs.n_2<Int> {
    override fun invoke(it: Session): qs.n_2<Int> = it.asObservable()
}
