/*
 * Maps any int to Unit, so int streams can merge with Unit streams.
 */
package app.sync

object IgnoreIntMapper : (Int) -> Unit {
    override fun invoke(handle: Int) = Unit
}
