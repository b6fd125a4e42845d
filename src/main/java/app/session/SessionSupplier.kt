/*
 * Ignores its integer argument and always returns the session it was built with.
 */
package app.session

import session.SessionInfo

class SessionSupplier(val session: SessionInfo) : (Int) -> SessionInfo {
    override fun invoke(it: Int): SessionInfo = session
}
