package app.analytics3

import session.Session
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to Session.asObservable; inside switchMap each new session replaces the previous
 * stream.
 */
object SessionObservableMapper : FunctionReferenceImpl(
    1, Session::class.java, "asObservable", "asObservable()Lio/reactivex/Observable;", 0
), (Session) -> Observable<Int> {

    override fun invoke(p0: Session): Observable<Int> = p0.asObservable()
}
