/*
 * Stores the inverse of the busy value in the session manager's ready flag.
 */
package app.analytics3

import kotlin.jvm.internal.Lambda

class BusyFlagUpdater(
    val owner: SessionManager
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(isBusy: Boolean) {
        owner.ready.set(!isBusy)
    }
}
