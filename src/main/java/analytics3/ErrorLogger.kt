/*
 * Passes a throwable's message to Logger.e, without the stack trace.
 */
package analytics3

import logging.Logger

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.e(error.message)
    }
}
