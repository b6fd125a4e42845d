package app.webview

/**
 * Content is (false, true), Loading is (true, false), and ErrorState is (false, false).
 */
sealed class PrivacySettingsState(val loading: Boolean, val loaded: Boolean) {
    object Content : PrivacySettingsState(false, true)
    object Loading : PrivacySettingsState(true, false)

    /**
     * @param errorTitle - Title of the error message
     * @param errorMessage - Details of the error message
     */
    data class ErrorState(val errorTitle: String, val errorMessage: String) : PrivacySettingsState(false, false) {
        /**
         * Prints as "Error(...)" rather than the class name.
         */
        override fun toString(): String = "Error(errorTitle=$errorTitle, errorMessage=$errorMessage)"
    }
}
