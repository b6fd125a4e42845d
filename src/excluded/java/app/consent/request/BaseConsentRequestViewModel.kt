/*
 * Base view model for consent request screens. On creation it collects the consent controller's
 * request-state observable as a flow and passes each state to onConsentStateChanged, which
 * subclasses may extend but must call through to. A FINISH state clears backPressPending, so link
 * clicks on this screen are ignored, and then closes the screen through the navigator. Back
 * presses do nothing here, and each subclass must supply onConsentRequestReady.
 */
package app.consent.request

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.consent2.ConsentController
import app.consent2.ConsentRequestState
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import logger.ConsentLogger
import navigation.ConsentRequestNavigator
import resources.ResourceProvider
import ui.base.BaseViewModel

internal abstract class BaseConsentRequestViewModel(
    navigator: ConsentRequestNavigator,
    protected val consentManager: ConsentController,
    val consentLogger: ConsentLogger,
    val resourceProvider: ResourceProvider,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<ConsentRequestNavigator>(navigator) {

    private val stateLiveData = MutableLiveData<ConsentPage>()

    /**
     * Observers get a read-only view, and only this class can post pages, because stateLiveData is
     * private.
     */
    val state: LiveData<ConsentPage> = stateLiveData

    init {
        // The collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            consentManager.consentRequestStateObservable.asFlow().collect { state ->
                onConsentStateChanged(state)
            }
        }
    }

    /**
     * Called for each consent request state emitted by the consent manager.
     */
    @CallSuper
    open fun onConsentStateChanged(state: ConsentRequestState) {
        if (state == ConsentRequestState.FINISH) {
            //Stop handling link clicks of this screen
            backPressPending = false

            //Close this screen
            navigator.close()
        }
    }

    open fun onStart() {
    }

    override fun onBackPressed() {
        //Back press is ignored on this screen
    }

    abstract fun onConsentRequestReady()
}
