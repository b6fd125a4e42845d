/*
 * Switches to each session's observable and maps every emission back to that same session object.
 */
package app.session

import session.SessionInfo

import io.reactivex.Observable

object SessionFlowMapper : (SessionInfo) -> Observable<SessionInfo> {
    override fun invoke(session: SessionInfo): Observable<SessionInfo> = session.asObservable()
        .map(SessionSupplier(session))
}
