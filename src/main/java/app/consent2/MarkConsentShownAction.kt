/*
 * Step callback that sets the stored initial-check flag to true, whatever the step is.
 */
package app.consent2

internal class MarkConsentShownAction(private val owner: ConsentController) : (ConsentNextStep) -> Unit {
    override fun invoke(step: ConsentNextStep) {
        owner.settings.isInitialCheckPassed.set(true)
    }
}
