/*
 * Holds the page URL and title, the current ViewState starting at Loading, and a one-value event
 * stream for back navigation. The fragment writes the state directly and observes both streams.
 */
package consent.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fragment.BaseViewModel
import navigation2.AdsNavigator
import resources.ResourceProvider

internal class BrowserViewModel(
    internal val url: String,
    internal val screenTitle: String,
    navigator: AdsNavigator,
    internal val resourceProvider: ResourceProvider,
) : BaseViewModel<AdsNavigator>(navigator) {

    val mutableState = MutableLiveData<ViewState>(ViewState.Loading)
    val state: LiveData<ViewState> = mutableState

    private val mutableNavigation = MutableLiveData<Unit>()
    val navigation: LiveData<Unit> = mutableNavigation

    /**
     * Posting works from any thread and defers the choice between WebView history and leaving the
     * screen to the fragment's observer.
     */
    override fun navigateIfPending() {
        mutableNavigation.postValue(Unit)
    }

    /**
     * Calls the base class behaviour that this class overrides in navigateIfPending.
     */
    fun navigateBack() {
        super.navigateIfPending()
    }
}
