/*
 * Throwable callback bound to a ConfigStreamCoordinator; its body takes no action.
 */
package app.analytics3

import kotlin.jvm.internal.Lambda

class ErrorLogHandler(
    val owner: ConfigStreamCoordinator
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
    }
}
