/*
 * True only when the value is 101 and the stored initial-check flag is set.
 */
package app.consent2

internal class IsInitialCheckPassed(private val owner: ConsentController) : (Int) -> Boolean {
    override fun invoke(value: Int): Boolean =
        value == 101 && owner.settings.isInitialCheckPassed.get()
}
