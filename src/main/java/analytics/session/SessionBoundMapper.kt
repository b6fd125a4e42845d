package analytics.session

import session.Session

/**
 * Maps a session to its Int Observable by calling asObservable on the session.
 */
object SessionBoundMapper : (Session) -> io.reactivex.Observable<Int> {
    override fun invoke(session: Session): io.reactivex.Observable<Int> = session.asObservable()
}
