/*
 * Maps each session info to its integer state for filtering.
 */
package app.revenue

import session.SessionInfo

internal object ValueExtractor : (SessionInfo) -> Int {
    override fun invoke(sessionInfo: SessionInfo): Int {
        return sessionInfo.state
    }
}
