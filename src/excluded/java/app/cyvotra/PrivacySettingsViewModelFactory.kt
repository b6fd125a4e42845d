/*
 * Builds PrivacySettingsViewModel for the Android ViewModel provider, passing its injected
 * dependencies through and choosing the page URL by environment. Both create overloads take the
 * same path, and any other requested class is rejected.
 */
package app.cyvotra

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.init.AppEnvironmentContract
import cleanup.ApplicationCleanupManagerImpl
import consent.AppliesProviderImpl
import app.consent2.ConsentManager2
import device.DeviceInfo
import environment.EnvironmentUtils
import logging.NavigationLoggerImpl
import app.navigation.NavigationImpl
import okhttp3.HttpUrl.Companion.toHttpUrl
import resources.ResourceProviderImpl
import support.OpenSupportAction

class PrivacySettingsViewModelFactory(
    val context: Context,
    val identification: AppEnvironmentContract,
    val consentManager: ConsentManager2,
    val openSupportAction: OpenSupportAction,
    val navigator: NavigationImpl,
    val logger: NavigationLoggerImpl,
    val appliesProvider: AppliesProviderImpl,
    val resourceProvider: ResourceProviderImpl,
    val applicationCleanupManager: ApplicationCleanupManagerImpl,
    val deviceInfo: DeviceInfo
) : ViewModelProvider.Factory {

    /**
     * Ignores the creation extras and delegates to the single-argument create.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is PrivacySettingsViewModel or one of its supertypes,
        // such as ViewModel itself.
        if (modelClass.isAssignableFrom(PrivacySettingsViewModel::class.java)) {
            // Test environments get the test host. toHttpUrl throws on a malformed literal, and
            // toString returns the URL in canonical form.
            val url = if (EnvironmentUtils.isTestEnvironment(context)) {
                "https://consent-test.example/setup"
            } else {
                "https://consent.example/setup"
            }.toHttpUrl().toString()

            // The unchecked cast holds for any class that passed the assignability check above.
            @Suppress("UNCHECKED_CAST")
            return PrivacySettingsViewModel(
                url,
                identification,
                consentManager,
                appliesProvider,
                openSupportAction,
                logger,
                resourceProvider,
                applicationCleanupManager,
                deviceInfo,
                navigator
            ) as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
