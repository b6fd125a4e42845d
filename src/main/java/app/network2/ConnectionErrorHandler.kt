/*
 * Shared error callback that sends every throwable to the network log at error level.
 */
package app.network2

import app.netlog.NetworkLog

class ConnectionErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(t: Throwable) {
        NetworkLog.e(t)
    }

    companion object {
        val instance = ConnectionErrorHandler()
    }
}
