/*
 * Read and observe access to the current session and whether it is active.
 */
package session

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal interface SessionProvider {
    fun getSession(): Session
    fun observeSession(): BehaviorSubject<SessionInfo>
    fun observeActive(): Observable<Boolean>
    fun isActive(): Boolean
}
