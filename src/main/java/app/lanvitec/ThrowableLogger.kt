/*
 * Logs the whole throwable at error level.
 */
package app.lanvitec

import configlog.ConfigLog

internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ConfigLog.e(throwable)
    }
}
