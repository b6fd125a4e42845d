/*
 * Maps each consent preference value to the controller's enabled flag.
 */
package ets

class ToggleEnabledAction(
    private val controller: EtsController
) : (Boolean) -> Unit {

    override fun invoke(consentState: Boolean) {
        // The flag is inverted: true disables the controller, false enables it.
        controller.enabled.set(!consentState)
    }

}
