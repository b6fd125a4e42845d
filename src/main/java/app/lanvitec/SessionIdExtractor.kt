package app.lanvitec

import session.SessionInfo

/**
 * Maps a SessionInfo to its integer state for IsClosedEvent.
 */
internal object SessionIdExtractor : (SessionInfo) -> Int {
    override fun invoke(it: SessionInfo): Int = it.state
}
