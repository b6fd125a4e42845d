/*
 * Builds ConsentViewModel with its fixed dependencies plus the SavedStateHandle that the androidx
 * base factory makes for each ViewModel key.
 */
package consent2

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.consent2.ConsentManager2
import navigation.NavigatorImpl
import resources.ResourceProviderImpl
import tracking.ConsentLoggerImpl

internal class ConsentViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val navigator: NavigatorImpl,
    private val consentManager: ConsentManager2,
    private val consentLogger: ConsentLoggerImpl,
    private val resourceProvider: ResourceProviderImpl
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Any other requested class is rejected, so the unchecked cast to T only runs for
        // ConsentViewModel or its supertypes.
        return if (modelClass.isAssignableFrom(ConsentViewModel::class.java)) {
            ConsentViewModel(
                navigator,
                consentManager,
                consentLogger,
                resourceProvider,
                handle,
            ) as T
        } else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
