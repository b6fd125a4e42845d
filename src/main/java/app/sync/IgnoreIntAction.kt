/*
 * Accepts an int and discards it, doing nothing.
 */
package app.sync

object IgnoreIntAction : (Int) -> Unit {
    override fun invoke(handle: Int) = Unit
}
