/*
 * Int callback bound to a ConfigStreamCoordinator; its body takes no action.
 */
package app.analytics3

import kotlin.jvm.internal.Lambda

class IntegerUpdateLogger(
    val owner: ConfigStreamCoordinator
) : Lambda<Unit>(1), (Int) -> Unit {

    override fun invoke(state: Int) {
    }
}
