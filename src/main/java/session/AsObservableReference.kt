package session

import io.reactivex.subjects.BehaviorSubject

/**
 * Maps a session to its state stream.
 */
internal object AsObservableReference : (SessionInfo) -> BehaviorSubject<Int> {
    /**
     * Lets switchMap follow the state stream of the latest session.
     */
    override fun invoke(p1: SessionInfo): BehaviorSubject<Int> {
        return p1.asObservable()
    }
}
