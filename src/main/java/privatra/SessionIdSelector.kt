/*
 * Maps each SessionInfo to its own Observable of Int states for flatMap.
 */
package privatra

import io.reactivex.Observable
import session.SessionInfo

object SessionIdSelector : (SessionInfo) -> Observable<Int> {
    override fun invoke(it: SessionInfo): Observable<Int> = it.asObservable()
}
