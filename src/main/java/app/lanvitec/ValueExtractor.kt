/*
 * Returns the session's state, which may be null.
 */
package app.lanvitec

import session.Session

internal object ValueExtractor : (Session) -> Int? {
    override fun invoke(session: Session) = session.state
}
