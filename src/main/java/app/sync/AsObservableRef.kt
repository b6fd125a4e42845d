/*
 * Wraps SessionInfo::asObservable as a singleton function from a session to its result.
 */
package app.sync

import session.SessionInfo

internal object AsObservableRef : Function1<SessionInfo, Any> by SessionInfo::asObservable
