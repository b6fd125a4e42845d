/*
 * Flat-map step that swaps each session for its stream of integer codes, which ConsentManager
 * filters for code 101.
 */
package app.consent4

import session.SessionInfo

/**
 * Maps SessionInfo to its observable
 */
internal class AsObservableMapper : Function1<SessionInfo, io.reactivex.Observable<Int>> {
    override fun invoke(sessionInfo: SessionInfo): io.reactivex.Observable<Int> {
        return sessionInfo.asObservable()
    }
}
