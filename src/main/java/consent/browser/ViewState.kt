/*
 * Screen states for the consent browser, each carrying four flags: WebView visible, error panel
 * visible, spinner shown, and whether to start loading the URL. The two error states also carry
 * the message and retry button state through ErrorState.
 */
package consent.browser

internal sealed class ViewState(
    val isWebViewVisible: Boolean,
    val isErrorVisible: Boolean,
    val isLoading: Boolean,
    val shouldLoadUrl: Boolean,
) {
    /**
     * Initial state: only the spinner shows and the URL starts loading.
     */
    object Loading : ViewState(false, false, true, true)
    /**
     * Shows only the WebView; set once a page finishes without an error.
     */
    object Connected : ViewState(true, false, false, false)
    /**
     * Shows the message with an enabled retry button; nothing reloads until retry is tapped.
     */
    data class Error(
        override val errorMessage: String,
    ) : ViewState(false, true, false, false), ErrorState {
        override val isRetryEnabled = true
        override val isRetrying = false
    }

    /**
     * Keeps the error panel up while reloading, with retry disabled and its spinner showing.
     */
    data class ErrorReloading(
        override val errorMessage: String,
    ) : ViewState(false, true, false, true), ErrorState {
        override val isRetryEnabled = false
        override val isRetrying = true
    }

    /**
     * Lets the fragment read message and retry flags without telling Error and ErrorReloading
     * apart.
     */
    sealed interface ErrorState {
        val errorMessage: String
        val isRetryEnabled: Boolean
        val isRetrying: Boolean
    }
}
