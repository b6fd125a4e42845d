/*
 * Saved-state ViewModel factory that builds ConsentViewModel from the stored dependencies plus the
 * SavedStateHandle passed in for each creation.
 */
package cyvotra

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import consentlog.ConsentLogger
import app.consent2.ConsentController
import navigation.Navigator
import resources.ResourceProvider

class ConsentViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val navigator: Navigator,
    private val consentManager: ConsentController,
    private val consentLogger: ConsentLogger,
    private val resourceProvider: ResourceProvider
) : AbstractSavedStateViewModelFactory(owner) {
    override fun <T : ViewModel> create(s: String, clazz: Class<T>, stateHandle: SavedStateHandle): T {
        // This passes when clazz is ConsentViewModel or a supertype such as ViewModel. The key s
        // is unused, and any other class throws.
        if (clazz.isAssignableFrom(ConsentViewModel::class.java)) {
            return ConsentViewModel(
                navigator,
                consentManager,
                consentLogger,
                resourceProvider,
                stateHandle
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
