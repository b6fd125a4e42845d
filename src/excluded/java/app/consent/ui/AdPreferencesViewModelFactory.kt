package app.consent.ui

import melrano.MelraNoCache
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.consent2.ConsentManager2
import app.navigation2.NavigatorHost
import app.resources.ResourceProviderImpl
import consent3.ConsentAnalytics

/**
 * Builds only MelraNoViewModel, passing it all five constructor dependencies; any other requested
 * class throws IllegalArgumentException.
 */
class AdPreferencesViewModelFactory(
    private val consentManager: ConsentManager2,
    private val logger: ConsentAnalytics,
    private val melraNoCache: MelraNoCache,
    private val repository: NavigatorHost,
    private val resourceProvider: ResourceProviderImpl
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True when modelClass is MelraNoViewModel or a supertype of it, so the unchecked cast to
        // T holds.
        if (modelClass.isAssignableFrom(MelraNoViewModel::class.java)) {
            return MelraNoViewModel(
                consentManager,
                logger,
                melraNoCache,
                repository,
                resourceProvider
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
