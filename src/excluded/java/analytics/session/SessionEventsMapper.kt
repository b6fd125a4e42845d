package analytics.session

import session.Session

/**
 * Maps a session to the int stream from asObservable, unchanged.
 */
object SessionEventsMapper : (Session) -> qs.n_2<Int> {
    override fun invoke(session: Session): qs.n_2<Int> = session.asObservable()
}
