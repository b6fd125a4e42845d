package tracking

import android.app.Application
import io.reactivex.Observable

/**
 * The application's state as its sessions give it: 101 while a session is active (foreground), 100 when none is
 * (background).
 */
interface ApplicationTracker {
    val application: Application

    val isActive: Boolean

    /** The state changes; with [retainInitial] the active state is given first when the app is active now. */
    fun observeState(retainInitial: Boolean): Observable<Int>

    fun observe(retainInitial: Boolean): Observable<Int> = observeState(retainInitial)

    fun asObservable(retainInitial: Boolean): Observable<Int> = observeState(retainInitial)
}
