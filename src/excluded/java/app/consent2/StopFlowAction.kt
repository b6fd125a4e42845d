/*
 * Boolean callback that stops the flow through the owner, ignoring the flag.
 */
package app.consent2

internal class StopFlowAction(private val owner: ConsentController) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        owner.consentActions.stopFlow()
    }
}
