package app.analytics6

import io.reactivex.Observable
import session.SessionInfo

/**
 * A function instance that takes an argument of type {@code SessionInfo}
 * and returns its observable stream.
 *
 */
object AsObservableFunction : Function1<SessionInfo, Observable<Int>> {
    /**
     * Exposes each session's own value stream so the reporter can flatMap over it.
     */
    override fun invoke(sessionInfo: SessionInfo): Observable<Int> = sessionInfo.asObservable()
}
