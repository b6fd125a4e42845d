/*
 * Holds one session's id, per-version count and state, and publishes each state change. The
 * constructor and updateState both log the session's text form through LifecycleModule.d.
 * updateState then pushes the new state to a BehaviorSubject, so a subscriber first gets the
 * current state and then every later one.
 */
package session

import app.lifecycle3.LifecycleModule
import io.reactivex.subjects.BehaviorSubject

internal const val STATE_STARTED = 101
internal const val STATE_MAY_STOP = 102
internal const val STATE_MERGED = 103
internal const val STATE_STOPPED = 104

class Session(sessionFlow: Pair<Int, Int>, state: Int) : SessionInfo {

    override val id: Int = sessionFlow.first
    val vid: Int = sessionFlow.second

    override var state: Int = state
        private set

    private val stateSubject: BehaviorSubject<Int>

    init {
        // Seeded with the initial state so a late subscriber still sees it.
        stateSubject = BehaviorSubject.createDefault(state)
        LifecycleModule.d(toString())
    }

    override fun asObservable(): BehaviorSubject<Int> = stateSubject

    fun updateState(c: Int) {
        state = c
        LifecycleModule.d(toString())
        stateSubject.onNext(c)
    }

    override fun toString(): String = buildString {
        append("[Session] ")
        append(
            when (state) {
                STATE_STARTED -> "Started"
                STATE_MAY_STOP -> "May_stop"
                STATE_MERGED -> "Merged"
                STATE_STOPPED -> "Stopped"
                else -> "Not Implemented!"
            }
        )
        append(": id=").append(id).append(", vid=").append(vid)
    }
}
