/*
 * Deletes the user's stored and remote data on the IO dispatcher, then opens the redirect URL
 * externally if a back press was pending, and finally runs application cleanup. The store deletion
 * completes before the service deletion starts. Errors and the 30-second timeout are turned into
 * completion, so cleanup still runs when deletion fails.
 */
package app.cyvotra

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class DeleteUserDataCoroutine(
    private val viewModel: PrivacySettingsViewModel,
    private val url: String
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            DeleteUserDataRequest(viewModel).run()
        }

        // runCatching stops a navigation failure from skipping the cleanup below.
        runCatching {
            if (viewModel.backPressPending) {
                viewModel.backPressPending = false
                viewModel.navigator.openExternal(url)
            }
        }

        viewModel.applicationCleanupManager.cleanup()
    }

    private class DeleteUserDataRequest(
        private val viewModel: PrivacySettingsViewModel
    ) {

        fun run() {
            viewModel.consentManager.getUserDataStore().deleteUserData()
                .andThen(viewModel.consentManager.getUserDataService().deleteUserData())
                .timeout(30, TimeUnit.SECONDS)
                .onErrorComplete()
                .blockingAwait()
        }
    }
}
