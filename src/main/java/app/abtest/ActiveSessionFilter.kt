/*
 * Passes only sessions whose state equals 101.
 */
package app.abtest

import session.SessionInfo

object ActiveSessionFilter : (SessionInfo) -> Boolean {
    override fun invoke(sessionInfo: SessionInfo): Boolean {
        return sessionInfo.state == 101
    }
}
