package session

import io.reactivex.Observable

/** The sessions one after the other, each new one as it starts. */
interface SessionSource {
    fun observeSessions(): Observable<SessionInfo>
}
