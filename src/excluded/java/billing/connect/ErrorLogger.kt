package billing.connect

import logging.ErrorReporter

/**
 * Usable wherever a (Throwable) -> Unit error callback is expected.
 */
object ErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // Reads the reporter and the message; nothing is reported here.
        ErrorReporter.instance
        throwable.localizedMessage
    }

}
