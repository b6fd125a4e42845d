/*
 * Logs a warning when given false and does nothing for true; callers use the shared instance.
 */
package app.network2

import app.netlog.NetworkLog

class OfflineWarningHandler : (Boolean) -> Unit {

    override fun invoke(isInternetAvailable: Boolean) {
        if (!isInternetAvailable) {
            NetworkLog.w("Network is not available")
        }
    }

    companion object {
        val instance = OfflineWarningHandler()
    }
}
