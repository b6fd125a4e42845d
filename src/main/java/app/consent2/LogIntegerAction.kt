/*
 * Int callback that does nothing with the value it receives.
 */
package app.consent2

internal object LogIntegerAction : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
