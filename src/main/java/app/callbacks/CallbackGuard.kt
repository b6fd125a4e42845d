package app.callbacks

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets one download run at a time: [inProgress] is set while it runs, and [completion] tells those
 * waiting for it when it has ended.
 */
class CallbackGuard {
    val inProgress = AtomicBoolean(false)
    val completion: PublishSubject<Unit> = PublishSubject.create()

    fun release() {
        inProgress.set(false)
        completion.onNext(Unit)
    }
}
