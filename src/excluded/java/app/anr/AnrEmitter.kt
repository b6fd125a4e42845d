package app.anr

import hq.o_2

internal class AnrEmitter(val emitter: o_2<AnrReport>) : (AnrReport) -> Unit {
    override fun invoke(reason: AnrReport) {
        // Forwards each sampled report unchanged, with no filtering or deduplication here.
        emitter.onNext(reason)
    }
}
