/*
 * Saved-state factory that builds a ConsentViewModel from the navigator, consent controller,
 * logger and resource provider it holds; it rejects any other class.
 */
package consent.ui2

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.consent2.ConsentController
import app.consent5.GdprConsentActions
import resources.ResourceProviderImpl
import webscreen.WebScreenImpl

internal class ConsentViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val navigator: WebScreenImpl,
    private val consentManager: ConsentController,
    private val consentLogger: GdprConsentActions,
    private val resourceProvider: ResourceProviderImpl
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // isAssignableFrom also accepts supertypes such as ConsentRequestViewModel and returns a
        // ConsentViewModel for them; key and handle are not used.
        if (modelClass.isAssignableFrom(ConsentViewModel::class.java)) {
            return ConsentViewModel(
                navigator,
                consentManager,
                consentLogger,
                resourceProvider
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
