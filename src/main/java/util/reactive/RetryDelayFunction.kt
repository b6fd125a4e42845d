/*
 * For each error in the attempt stream, picks the next delay in seconds from the shared RetryRule
 * and returns a timer that signals a retry.
 */
package util.reactive

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max

internal class RetryDelayFunction(private val retryRule: RetryRule) : (Throwable) -> Flowable<out Any> by retry@{ throwable ->

    // Once the delays are used up, fails with the error unless the last delay repeats.
    val delay = with(retryRule) {
        if (attemptIndex < delays.size) {
            attemptIndex += 1
            // With delays [1, 5] and index 0, the first error gets 1 and the index becomes 1. The
            // next gets 5. The third either fails or repeats 5.
            delays[attemptIndex - 1]
        } else if (repeatLast) {
            delays.last()
        } else {
            return@retry Flowable.error<Any>(throwable)
        }
    }

    with(retryRule) {
        reset()
    }
    val scheduler: Scheduler = Schedulers.computation()
    /**
     * Negative delays are clamped to zero, so the timer fires at once.
     */
    Flowable.timer(max(0L, delay.toLong()), TimeUnit.SECONDS, scheduler)
}
