/*
 * Takes a Unit and returns without doing anything.
 */
package app.sync

internal object LogUnitAction : (Unit) -> Unit {
    override operator fun invoke(it: Unit) = Unit
}
