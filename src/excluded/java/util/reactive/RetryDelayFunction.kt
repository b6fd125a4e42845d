package util.reactive

import bt.h_2
import bt.l0_2
import java.util.concurrent.TimeUnit
import kotlin.math.max
import qs.g
import qs.s_2

internal class RetryDelayFunction(private val retryRule: RetryRule) : (Throwable) -> g<out Any> by retry@{ throwable ->

    // Once the delays are used up, fails with the error unless the last delay repeats.
    val delay = with(retryRule) {
        // With delays [1, 5], waits are 1 s, then 5 s, then 5 s repeatedly or failure.
        if (attemptIndex < delays.size) {
            attemptIndex += 1
            delays[attemptIndex - 1]
        } else if (repeatLast) {
            delays.last()
        } else {
            return@retry h_2<Any>(xs.a_2.j_2<Any, Throwable>(throwable))
        }
    }

    with(retryRule) {
        reset()
    }
    val scheduler: s_2 = rt.a_2.b ?: throw NullPointerException("scheduler is null")
    /**
     * Negative delays are clamped to zero seconds.
     */
    l0_2(max(0L, delay.toLong()), TimeUnit.SECONDS, scheduler)
}
