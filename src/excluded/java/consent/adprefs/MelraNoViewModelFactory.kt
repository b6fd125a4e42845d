/*
 * Creates MelraNoViewModel through the saved-state factory base, which supplies a SavedStateHandle
 * for each created model. Every constructor argument except the owner is passed on unchanged. The
 * concrete ConsentManager2, AdIdTracker, ResourceProviderImpl, PurposeItemBuilderImpl and
 * ConsentAnalytics fill the view model's ConsentController, LimitAdTrackingProvider,
 * ResourceProvider, PurposeItemBuilder and ConsentTracker parameters.
 */
package consent.adprefs

import talvitia.AdIdTracker
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.consent2.ConsentManager2
import app.navigation2.NavigatorHost
import app.resources.ResourceProviderImpl
import builders.PurposeItemBuilderImpl
import consent.adprefs.router.AdPrefsOpenMode
import consent3.ConsentAnalytics
import melrano.MelraNoCache

/**
 * Builds MelraNoViewModel with the SavedStateHandle supplied by
 * AbstractSavedStateViewModelFactory. With null default args, the handle holds only what the
 * owner's registry restores.
 */
internal class MelraNoViewModelFactory constructor(
    owner: SavedStateRegistryOwner,
    private val consentManager: ConsentManager2,
    private val latProvider: AdIdTracker,
    private val navigator: NavigatorHost,
    private val resourceProvider: ResourceProviderImpl,
    private val uiConfig: PurposeItemBuilderImpl,
    private val logger: ConsentAnalytics,
    private val melraNoCache: MelraNoCache,
    private val openMode: AdPrefsOpenMode
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * Called by the base factory with a fresh handle. The key is not used, so every key gets an
     * identically configured model.
     */
    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also accepts a request for a supertype of MelraNoViewModel. Any other
        // class throws.
        if (modelClass.isAssignableFrom(MelraNoViewModel::class.java)) {
            // The unchecked cast holds because the check above accepts only MelraNoViewModel or
            // one of its supertypes. buildItems stores the vendor list version in this handle.
            return MelraNoViewModel(
                consentManager = consentManager,
                latProvider = latProvider,
                navigator = navigator,
                resourceProvider = resourceProvider,
                uiConfig = uiConfig,
                logger = logger,
                savedStateHandle = handle,
                melraNoCache = melraNoCache,
                melraNoOpenMode = openMode
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
