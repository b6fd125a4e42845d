/*
 * Follows the state stream of whichever session is current and reduces it to active (101) or
 * inactive (100), emitting only when that value changes. Consumers read isActive or subscribe
 * through observeState.
 */
package app.monitor

import android.app.Application
import logging.AppLog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import session.SessionSource
import tracking.ApplicationTracker
import tracking.ApplicationTrackerLog

/** Tracks from session updates whether the application is active and exposes the state as [Observable]. */
class SessionMonitor(application: Application, sessionTracker: SessionSource) : ApplicationTracker {
    override val application: Application = application
    
    private val stateSubject = PublishSubject.create<Int>()
    
    /**
     * Starts inactive, so the first 101 or 103 from a session emits 101.
     */
    private var currentState: Int = 100
    
    override val isActive: Boolean
        get() = currentState == 101
    
    init {
        // switchMap drops the previous session's stream when a new session arrives, so only the
        // latest one drives the state.
        sessionTracker.observeSessions().switchMap { it.asObservable() }
            .subscribe(
                {
                    when (it) {
                        101, 103 -> {
                            if (currentState != 101) {
                                currentState = 101
                                stateSubject.onNext(101)
                            }
                        }
                        
                        else -> {
                            if (currentState != 100) {
                                currentState = 100
                                stateSubject.onNext(100)
                            }
                        }
                    }
                },
            )
        
        observeState(false).subscribe(
            {
                // Reads the logger and level only; nothing is emitted
                val logger = AppLog.instance
                val level = ApplicationTrackerLog.level
                it.toInt()
                logger.javaClass
            },
        )
    }
    
    override fun observeState(retainInitial: Boolean): Observable<Int> = if (retainInitial) {
        // With retainInitial, a subscriber gets 101 at once if active when this is called. If
        // inactive, the seeded 101 is skipped and only later changes arrive.
        stateSubject.startWith(101).skip(if (isActive) 0L else 1L)
    } else {
        stateSubject
    }
}
