/*
 * Maps a SessionInfo to the result of its asObservable(), typed as Any.
 */
package app.consent2

import session.SessionInfo

internal object ReadResultState : (SessionInfo) -> Any {
    override fun invoke(info: SessionInfo): Any = info.asObservable()
}
