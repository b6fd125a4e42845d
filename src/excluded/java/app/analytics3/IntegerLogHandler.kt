/*
 * doOnNext hook on the active session states; values pass through unchanged.
 */
package app.analytics3

import kotlin.jvm.internal.Lambda

class IntegerLogHandler(
    val owner: ConfigStreamCoordinator
) : Lambda<Unit>(1), (Int) -> Unit {

    override fun invoke(state: Int) {
    }
}
