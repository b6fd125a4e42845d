/*
 * Identity function for Booleans that returns the flag unchanged.
 */
package app.consent2

internal object PassThroughBoolean : (Boolean) -> Boolean {
    override fun invoke(flag: Boolean): Boolean = flag
}
