/*
 * Boolean callback that shows consent through the owner, ignoring the flag.
 */
package app.consent2

internal class ShowConsentAction(private val owner: ConsentController) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        owner.consentActions.showConsent()
    }
}
