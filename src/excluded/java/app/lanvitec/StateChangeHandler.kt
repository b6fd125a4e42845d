/*
 * Reacts to session state values: 101 marks the config unloaded and requests it again, while 104
 * disposes the manager's config and update subscriptions. Null and other values do nothing.
 */
package app.lanvitec

import configlog.ConfigLog
import io.reactivex.rxjava3.kotlin.subscribeBy

internal class StateChangeHandler(private val manager: LanviTecManager) : (Int?) -> Unit {
    override fun invoke(state: Int?) {
        when (state) {
            101 -> {
                ConfigLog.d("Session state: $state")
                manager.isConfigLoaded = false
                manager.requestConfig(false)
                    .subscribeBy(onError = ErrorLogger2)
            }
            104 -> {
                // Locking on the manager means the two disposables are disposed and cleared
                // together, as one step for other code that locks on the manager.
                synchronized(manager) {
                    manager.configDisposable?.dispose()
                    manager.configDisposable = null

                    manager.updateDisposable?.dispose()
                    manager.updateDisposable = null
                }
            }
        }
    }
}
