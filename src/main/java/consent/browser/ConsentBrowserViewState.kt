/*
 * Defines the four screen states as fixed flag sets that the fragment renders. shouldReload marks
 * the states in which the fragment starts a load.
 */
package consent.browser

internal sealed class ConsentBrowserViewState(
    val showWebView: Boolean,
    val showErrorContainer: Boolean,
    val showProgress: Boolean,
    val shouldReload: Boolean,
) {
    object IdleState : ConsentBrowserViewState(
        showWebView = true,
        showErrorContainer = false,
        showProgress = false,
        shouldReload = false
    )

    object LoadingState : ConsentBrowserViewState(
        showWebView = false,
        showErrorContainer = false,
        showProgress = true,
        shouldReload = true
    )

    /**
     * Resting error state: it shows the error panel with retry enabled and starts no load.
     */
    data class Error(
        override val errorType: ErrorType,
        override val errorMessage: String,
    ) : ConsentBrowserViewState(
        showWebView = false,
        showErrorContainer = true,
        showProgress = false,
        shouldReload = false
    ), ErrorInfo {
        override val isRetryLoading: Boolean = false
        override val isRetryEnabled: Boolean = true
    }

    /**
     * Entered when retry is tapped. It keeps the error panel, disables retry, shows its progress
     * and triggers a reload.
     */
    data class ErrorReloading(
        override val errorType: ErrorType,
        override val errorMessage: String,
    ) : ConsentBrowserViewState(
        showWebView = false,
        showErrorContainer = true,
        showProgress = false,
        shouldReload = true
    ), ErrorInfo {
        override val isRetryLoading: Boolean = true
        override val isRetryEnabled: Boolean = false
    }

    /**
     * Lets the fragment read the type, message and retry flags of both error states alike.
     */
    interface ErrorInfo {
        val errorType: ErrorType
        val errorMessage: String
        val isRetryLoading: Boolean
        val isRetryEnabled: Boolean
    }
}
