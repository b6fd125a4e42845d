/*
 * Builds ConsentViewModel instances bound to a saved-state owner. The constructor takes concrete
 * implementations and keeps them under their interface types. create passes them on together with
 * the SavedStateHandle that AbstractSavedStateViewModelFactory supplies for each requested key.
 * Null is passed as the default arguments, so handles start without defaults.
 */
package consent.ui

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.consent2.ConsentController
import app.consent2.ConsentManager2
import logging.ConsentLogger
import logging.ConsentLoggerImpl
import navigation.Navigator
import navigation.NavigatorImpl
import resources.ResourceProvider
import resources.ResourceProviderImpl

internal class ConsentViewModelFactory(
    owner: SavedStateRegistryOwner,
    navigator: NavigatorImpl,
    consentManager: ConsentManager2,
    logger: ConsentLoggerImpl,
    resourceProvider: ResourceProviderImpl
) : AbstractSavedStateViewModelFactory(owner, null) {

    private val navigator: Navigator = navigator
    private val consentManager: ConsentController = consentManager
    private val logger: ConsentLogger = logger
    private val resourceProvider: ResourceProvider = resourceProvider

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Accepts ConsentViewModel or any supertype, so a request for ViewModel itself also
        // passes, while an unrelated class throws.
        if (!modelClass.isAssignableFrom(ConsentViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        @Suppress("UNCHECKED_CAST")
        return ConsentViewModel(
            navigator,
            consentManager,
            logger,
            resourceProvider,
            handle
        ) as T
    }
}
