/*
 * Maps a session to its stream of integer states, for switchMap.
 */
package app.analytics3

import session.Session
import io.reactivex.Observable

object SessionObservableMapper : (Session) -> Observable<Int> {

    override fun invoke(p0: Session): Observable<Int> = p0.asObservable()
}
