/*
 * No-op consumer that takes a Boolean flag and discards it.
 */
package app.sync

internal object IgnoreFlagAction : (Boolean) -> Unit {
    override operator fun invoke(it: Boolean) = Unit
}
