package privatra

import hq.n_2
import session.SessionInfo

/**
 * Maps session info to the Int stream that the tracker filters for 101.
 */
object SessionIdSelector : (SessionInfo) -> n_2<Int> {
    override fun invoke(it: SessionInfo): n_2<Int> = it.asObservable()
}
