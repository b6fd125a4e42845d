/*
 * Turns each session into a stream that re-emits that same session whenever its own observable
 * emits, discarding the emitted value.
 */
package app.ads.session

import appsession.Session
import io.reactivex.Observable

internal object SessionObservableMapper: (Session) -> Observable<Session> {

    override fun invoke(session: Session): Observable<Session> {
        val partnerState = session.asObservable()
        val supplier = SessionSupplier(session)
        return partnerState.map(supplier::invoke)
    }
}
