/*
 * Returns the flag unchanged, so as a predicate it keeps only true.
 */
package app.lanvitec

internal object ConnectedFilter : (Boolean) -> Boolean {
    override fun invoke(connected: Boolean) = connected
}
