/*
 * Turns a stream of failures into delayed retry signals. attemptIndex belongs to the instance, so
 * reusing one rule continues from the delays it has already used.
 */
package util.reactive

import io.reactivex.Flowable
import io.reactivex.functions.Function

internal open class RetryRule(retryRule: IntArray, val repeatLast: Boolean) : Function<Flowable<Throwable>, Flowable<*>> {

    val delays: IntArray = retryRule

    var attemptIndex = 0

    override fun apply(attempts: Flowable<Throwable>): Flowable<*> {
        val retryDelay = RetryDelayFunction(this)
        return attempts.flatMap(retryDelay)
    }

    // Called before each delayed retry.
    open fun reset() {
    }
}
