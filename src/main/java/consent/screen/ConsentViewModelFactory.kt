/*
 * Saved-state factory that builds ConsentViewModel from the four dependencies it holds, while
 * ignoring the key and the SavedStateHandle.
 */
package consent.screen

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.consent5.GdprConsentActions
import app.consent2.ConsentController
import webscreen.WebScreenImpl
import resources.ResourceProviderImpl

internal class ConsentViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val navigator: WebScreenImpl,
    private val consentManager: ConsentController,
    private val consentLogger: GdprConsentActions,
    private val resourceProvider: ResourceProviderImpl
) : AbstractSavedStateViewModelFactory(owner, null) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom passes when modelClass is ConsentViewModel or any supertype of it, such
        // as ViewModel, and the result is then cast to T; any other class throws
        // IllegalArgumentException.
        return if (modelClass.isAssignableFrom(ConsentViewModel::class.java)) {
            ConsentViewModel(
                navigator, consentManager, consentLogger, resourceProvider
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
