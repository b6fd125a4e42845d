/*
 * Screen states, each fixing whether progress and content show: idle shows only progress, ready
 * shows only content, and error shows neither while carrying a title and a message.
 */
package app.cyvotra

sealed class PrivacySettingsState(val showProgress: Boolean, val showContent: Boolean) {

    /* Idle state */
    object IdleState : PrivacySettingsState(true, false)

    /* Ready state */
    object ReadyState : PrivacySettingsState(false, true)

    /* Error state */
    data class ErrorState(
        val errorTitle: String,
        val errorMessage: String
    ) : PrivacySettingsState(false, false) {

        override fun toString(): String = "Error(errorTitle=$errorTitle, errorMessage=$errorMessage)"
    }
}
