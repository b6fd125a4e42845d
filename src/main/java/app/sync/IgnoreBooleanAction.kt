/*
 * No-op consumer that takes a Boolean and discards it.
 */
package app.sync

internal object IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = Unit
}
