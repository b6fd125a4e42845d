/*
 * A saved-state factory that keeps concrete dependencies under their interface types and passes
 * them to each ConsentViewModel it creates. The key and SavedStateHandle are not passed on.
 */
package app.consent.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.consent2.ConsentController
import app.consent2.ConsentFlow
import app.consent5.GdprActions
import app.consent5.GdprConsentActions
import resources.ResourceProvider
import resources.ResourceProviderImpl
import webscreen.WebScreen
import webscreen.WebScreenImpl

internal class ConsentViewModelFactory(
    owner: SavedStateRegistryOwner,
    navigator: WebScreenImpl,
    consentManager: ConsentController,
    consentLogger: GdprConsentActions,
    resourceProvider: ResourceProviderImpl
) : AbstractSavedStateViewModelFactory(owner, null) {

    private val navigator: WebScreen = navigator
    private val consentManager: ConsentFlow = consentManager
    private val consentLogger: GdprActions = consentLogger
    private val resourceProvider: ResourceProvider = resourceProvider

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // Accepts ConsentViewModel or any supertype of it. For example, ViewModel::class.java
        // passes, while an unrelated class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(ConsentViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        // The check above makes this unchecked cast hold for every accepted class.
        return ConsentViewModel(navigator, consentManager, consentLogger, resourceProvider) as T
    }
}
