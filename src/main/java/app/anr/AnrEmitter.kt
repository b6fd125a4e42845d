/*
 * Forwards each report it is called with to the wrapped emitter's subscriber.
 */
package app.anr

import io.reactivex.ObservableEmitter

internal class AnrEmitter(val emitter: ObservableEmitter<AnrReport>) : (AnrReport) -> Unit {
    override fun invoke(reason: AnrReport) {
        emitter.onNext(reason)
    }
}
