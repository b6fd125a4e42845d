/*
 * Creates ConsentPartnersViewModel for the Android ViewModel machinery, passing in the consent
 * controller, logger, navigator and resource provider it was given.
 */
package belnobex

import melrano.MelraNoContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.consent2.ConsentController
import app.consent2.ConsentFlow
import consentlogging.ConsentLogger
import consentlogging.ConsentLoggerImpl
import resources.ResourceProvider
import resources.ResourceProviderImpl

internal class ConsentPartnersViewModelFactory(
    consentManager: ConsentController,
    logger: ConsentLoggerImpl,
    private val navigator: MelraNoContext,
    resourceProvider: ResourceProviderImpl,
) :
    ViewModelProvider.Factory {
    private val consentManager: ConsentController = consentManager
    /**
     * The concrete logger and resource provider are accepted but held by their interface types.
     */
    private val resourceProvider: ResourceProvider = resourceProvider
    private val logger: ConsentLogger = logger

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each matching request builds a new view model. Any other class fails with
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(ConsentPartnersViewModel::class.java))
            return ConsentPartnersViewModel(
                consentManager,
                logger,
                navigator,
                resourceProvider
            ) as T
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
