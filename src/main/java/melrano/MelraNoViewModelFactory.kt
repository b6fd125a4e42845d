/*
 * Supplies MelraNoViewModel instances to a ViewModelProvider. It passes the consent controller,
 * repository, purpose item factory and logger given at construction, together with a
 * SavedStateHandle tied to the owner's saved state registry, so state kept in the handle can be
 * restored after the process is recreated.
 */
package melrano

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.consent2.ConsentController
import logging.ConsentLoggerSource
import repository.AdPrefsContext

/**
 * Passes null default arguments, so a new handle starts empty unless saved state exists.
 */
@Suppress("LongParameterList")
internal class MelraNoViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val consentManager: ConsentController,
    private val repository: AdPrefsContext,
    private val preferences: PurposeItemFactory,
    private val logger: ConsentLoggerSource
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * The cast to T holds because this branch runs only when T is MelraNoViewModel or one of its
     * supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        savedStateHandle: SavedStateHandle
    ): T {
        return when {
            // isAssignableFrom also accepts any supertype of MelraNoViewModel, and those requests
            // get an MelraNoViewModel as well. Every other class throws.
            modelClass.isAssignableFrom(MelraNoViewModel::class.java) -> {
                MelraNoViewModel(consentManager, repository, preferences, logger, savedStateHandle) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
