/*
 * Builds the privacy settings view model for ViewModelProvider. It checks the requested class,
 * picks the site URL from the context's debuggable flag, and passes its own constructor arguments
 * through, with ConsentManager as the region provider and ConsentCloseAction as the support
 * callback.
 */
package app.webview

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import navigation.NavigatorImpl
import analytics.events.EventSenderImpl
import app.consent2.ConsentController
import app.consent4.ConsentManager
import app.device.isDebuggable
import app.startup.AppServicesApi
import consent.ui.consent.ConsentCloseAction
import resources.ResourceProviderImpl
import okhttp3.HttpUrl.Companion.toHttpUrl
import cleanup.ApplicationCleanupManagerImpl

internal class ViewModelFactory(
    private val context: Context,
    private val identification: AppServicesApi,
    private val consentManager: ConsentController,
    private val supportAction: ConsentCloseAction,
    private val navigator: NavigatorImpl,
    private val logger: EventSenderImpl,
    private val appliesProvider: ConsentManager,
    private val resourceProvider: ResourceProviderImpl,
    private val cleanupManager: ApplicationCleanupManagerImpl,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts PrivacySettingsViewModel or any supertype of it; any other
        // class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(PrivacySettingsViewModel::class.java)) {
            throw java.lang.IllegalArgumentException("Unknown ViewModel class")
        }
        // toHttpUrl throws IllegalArgumentException for a string that isn't a valid http or https
        // URL; toString returns its normalized form.
        val siteUrl = "${if (context.isDebuggable()) "https://consent-test.example" else "https://consent.example"}/setup"
            .toHttpUrl()
            .toString()
        // The unchecked cast holds because T was checked above to be this class or a supertype.
        return  PrivacySettingsViewModel(
            siteUrl,
            identification,
            consentManager,
            appliesProvider,
            supportAction,
            logger,
            resourceProvider,
            cleanupManager,
            navigator,
        ) as T
    }

}
