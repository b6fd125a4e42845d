package session

import io.reactivex.subjects.BehaviorSubject

interface SessionInfo {
    val id: Int
    val state: Int

    /** The id of an install's first session: sessions are counted from 1. */
    val firstId: Int
        get() = 1

    /**
     * A BehaviorSubject, so a new subscriber gets the current state at once.
     */
    fun asObservable(): BehaviorSubject<Int>
}
