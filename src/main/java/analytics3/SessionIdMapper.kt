/*
 * Turns a SessionInfo into its Observable of Int states via asObservable.
 */
package analytics3

import io.reactivex.Observable
import session.SessionInfo

object SessionIdMapper : (SessionInfo) -> Observable<Int> {
    override fun invoke(sessionInfo: SessionInfo) = sessionInfo.asObservable()
}
