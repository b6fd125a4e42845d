/*
 * Maps a session to its integer state stream, like SessionObservableMapper; used in
 * ConfigStreamCoordinator's switchMap.
 */
package app.analytics3

import session.Session
import io.reactivex.Observable
import kotlin.jvm.internal.Lambda

object SessionStateMapper : Lambda<Observable<Int>>(1), (Session) -> Observable<Int> {

    override fun invoke(session: Session): Observable<Int> {
        return session.asObservable()
    }
}
