package session

import io.reactivex.subjects.BehaviorSubject

interface SessionInfo {
    val id: Int
    val state: Int

    /**
     * A BehaviorSubject, so a new subscriber gets the current state at once.
     */
    fun asObservable(): BehaviorSubject<Int>
}
