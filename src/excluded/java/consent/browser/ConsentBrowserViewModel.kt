/*
 * Holds the consent browser's view state and a back signal for the fragment, and maps each load
 * error type to a user-facing message.
 */
package consent.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.unity3d.player.R
import navigation.ConsentBrowserNavigator
import resources.ResourceProvider
import ui.base.BaseViewModel

internal class ConsentBrowserViewModel(
    val url: String,
    val screenTitle: String,
    navigator: ConsentBrowserNavigator,
    private val resourceProvider: ResourceProvider,
) : BaseViewModel<ConsentBrowserNavigator>(navigator) {

    /**
     * Starts in LoadingState, whose shouldReload flag makes the fragment's observer load the URL
     * first.
     */
    val viewState = MutableLiveData<ConsentBrowserViewState>(ConsentBrowserViewState.LoadingState)
    val viewStateLiveData: LiveData<ConsentBrowserViewState> = viewState

    private val _backSignalLiveData = MutableLiveData<Unit>()
    val backSignalLiveData: LiveData<Unit> = _backSignalLiveData

    /**
     * Called by the fragment once WebView history is exhausted, so the base class's back handling
     * runs.
     */
    fun onPageBack() {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // Only signals the fragment. postValue lets this be called off the main thread.
        _backSignalLiveData.postValue(Unit)
    }

    /**
     * INTERNET gets the no-connection message. HTTP, SSL and UNKNOWN share one generic
     * site-connection message.
     */
    fun showError(errorType: ErrorType) {
        viewState.value = ConsentBrowserViewState.Error(
            errorType,
            resourceProvider.getString(
                when (errorType) {
                    ErrorType.INTERNET -> R.string.eb_consent_browser_no_connection
                    ErrorType.HTTP, ErrorType.SSL, ErrorType.UNKNOWN,
                    -> R.string.eb_consent_site_connection_error_message
                }
            )
        )
    }
}
