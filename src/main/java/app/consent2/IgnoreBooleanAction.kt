/*
 * Boolean callback that does nothing with the flag it receives.
 */
package app.consent2

internal object IgnoreBooleanAction : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) { /* no-op */ }
}
