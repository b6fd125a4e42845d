/*
 * Passes only session states equal to 101, for ConfigStreamCoordinator's session branch.
 */
package app.analytics3

import kotlin.jvm.internal.Lambda

object ActiveStateFilter : Lambda<Boolean>(1), (Int) -> Boolean {

    override fun invoke(state: Int): Boolean {
        return state == 101
    }
}
