/*
 * Starts the session flow when the combined signal is true while the manager's ready flag is
 * false.
 */
package app.analytics3

import kotlin.jvm.internal.Lambda

class ReadyFlowStarter(
    val owner: SessionManager
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(isReady: Boolean) {
        if (isReady && !owner.ready.get()) {
            owner.runSessionFlow()
        }
    }
}
