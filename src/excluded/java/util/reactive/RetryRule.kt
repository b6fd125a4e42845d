package util.reactive

import qs.g
import vs.f_2

internal open class RetryRule(retryRule: IntArray, val repeatLast: Boolean) : f_2<g<Throwable>, g<*>> {

    val delays: IntArray = retryRule

    /**
     * This class never resets it, so reused across apply calls it continues counting.
     */
    var attemptIndex = 0

    override fun apply(attempts: g<Throwable>): g<*> {
        val retryDelay = RetryDelayFunction(this)
        return attempts.h(retryDelay)
    }

    // Called before each delayed retry.
    open fun reset() {
    }
}
