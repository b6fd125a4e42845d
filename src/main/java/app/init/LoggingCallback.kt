/*
 * Retry rule built from the given delays, with false passed to RetryRule; reset does nothing.
 */
package app.init

import util.reactive.RetryRule

internal class LoggingCallback(delays: IntArray) : RetryRule(delays, false) {
    override fun reset() {
    }
}
