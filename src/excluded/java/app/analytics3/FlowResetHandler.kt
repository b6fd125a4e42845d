/*
 * When the enabled stream emits false, clears the running flag and disposes any in-flight session
 * flow, allowing a new one.
 */
package app.analytics3

import kotlin.jvm.internal.Lambda

class FlowResetHandler(
    val owner: SessionManager
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(isNotCompleted: Boolean) {
        if (!isNotCompleted) {
            owner.running.set(false)
            owner.flowRelay.set(null)
        }
    }
}
