/*
 * Identity function for Booleans that returns the state unchanged.
 */
package app.consent2

internal object PassThroughStateBoolean : (Boolean) -> Boolean {
    override fun invoke(state: Boolean): Boolean = state
}
