/*
 * Logs the error's message as a warning and skips errors without a message.
 */
package app.lanvitec

import configlog.ConfigLog

internal object ErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.message?.let { ConfigLog.w(it) }
    }
}
