package analytics3

import session.SessionInfo

/**
 * Exposes a session's Int state stream, which ReadyStateMatcher later screens.
 */
object SessionIdMapper : (SessionInfo) -> hq.n_2<Int> {
    override fun invoke(sessionInfo: SessionInfo) = sessionInfo.asObservable()
}
