/*
 * Maps a session to the stream of integer codes the controller filters.
 */
package provider

import io.reactivex.Observable
import session.SessionInfo

internal val AdapterLoader: (SessionInfo) -> Observable<Int> = { obj: SessionInfo ->
    obj.asObservable()
}
