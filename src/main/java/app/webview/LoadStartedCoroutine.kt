/*
 * Delays on Dispatchers.Default, then resumes on the caller's dispatcher, so showConnectionError
 * runs where execute was launched.
 */
package app.webview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LoadStartedCoroutine(private val viewModel: PrivacySettingsViewModel) {
    // Waits 10 seconds, then reports a connection error.
    suspend fun execute() {
        withContext(Dispatchers.Default) { delay(10000L) }
        viewModel.showConnectionError()
    }
}
