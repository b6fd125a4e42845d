/*
 * Returns false for states 104 and 102, and true for any other.
 */
package app.analytics3

import kotlin.jvm.internal.Lambda

object StateNotTerminalFilter : Lambda<Boolean>(1), (Int) -> Boolean {

    override fun invoke(state: Int): Boolean {
        return state != 104 && state != 102
    }
}
