/*
 * Each connection change, true or false, is logged and then triggers a config request, with any
 * error logged as a warning.
 */
package app.lanvitec

import configlog.ConfigLog
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class ReconnectHandler(private val manager: LanviTecManager) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        ConfigLog.d("Connected: $connected")

        manager.requestConfig(false)
            .subscribeBy(onError = ErrorLogger2)
    }
}
