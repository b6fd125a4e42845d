package app.consent4

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets one applies fetch run at a time: [flag] is set while it runs, and [subject] tells the waiting
 * region readers when it has ended (with success or error).
 */
internal class FetchGuard {
    val flag = AtomicBoolean(false)
    val subject: PublishSubject<Unit> = PublishSubject.create()

    fun reset() {
        flag.set(false)
        subject.onNext(Unit)
    }
}
