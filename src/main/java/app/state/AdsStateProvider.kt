package app.state

import io.reactivex.Observable

/**
 * The application's state as the ads read it from the sessions: 101 while a session is active (foreground), 100
 * when none is.
 */
interface AdsStateProvider {

    fun isActive(): Boolean

    /** The state changes; with [delay] the current active state is given first. */
    fun observeState(delay: Boolean): Observable<Int>

    /** [observeState], under the name that the banner controller reads. */
    fun asObservable(delay: Boolean): Observable<Int> = observeState(delay)

    /** [observeState], under the name that the screen tracker reads. */
    fun stateChanges(delay: Boolean): Observable<Int> = observeState(delay)

    /** [isActive], under the name that the banner controller reads. */
    fun isForeground(): Boolean = isActive()
}
