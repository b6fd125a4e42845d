/*
 * Collapses session state values into two ad states: 101 when the session reports 101 or 103, and
 * 100 otherwise. Each change is published on a PublishSubject. The last mapped value is kept in
 * state, so isActive reflects it and repeated values emit nothing.
 */
package app.core2

import android.app.Application
import app.state.AdsStateProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import session.SessionProvider

/**
 * Listens for session state and handles session state delay.
 */
internal class SessionAdsController(
    application: Application,
    sessionTracker: SessionProvider
) : AdsStateProvider {

    /**
     * Starts at 100, so a first session value of 101 or 103 emits 101, while any other first value
     * emits nothing.
     */
    private var state = 100

    private val stateSubject = PublishSubject.create<Int>()

    init {
        sessionTracker.observeSession()
            .flatMap { it.asObservable() }
            .subscribe {
                when (it) {
                    101, 103 -> {
                        if (state != 101) {
                            state = 101
                            stateSubject.onNext(101)
                        }
                    }
                    else -> {
                        if (state != 100) {
                            state = 100
                            stateSubject.onNext(100)
                        }
                    }
                }
            }

        observeState(delay = false).subscribe { }
    }

    override fun isActive(): Boolean {
        return state == 101
    }

    override fun observeState(delay: Boolean): Observable<Int> {
        return if (delay) {
            // Example: if observeState(true) is called while state is 101, the stream emits 101
            // and then later changes; if state is 100, skip(1) drops the seeded 101. isActive is
            // read when observeState is called, not at subscription.
            stateSubject
                .startWith(101)
                .skip(if (isActive()) 0L else 1L)
        } else {
            stateSubject
        }
    }

}
