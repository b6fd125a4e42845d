/*
 * Waits ten seconds on the default dispatcher, then shows the connection error, unless the
 * coroutine is cancelled during the cancellable delay.
 */
package app.cyvotra

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class OnLoadStartedCoroutine(private val viewModel: PrivacySettingsViewModel) {

    suspend fun run() {
        withContext(Dispatchers.Default) {
            LoadingDelayCoroutine().run()
        }
        viewModel.showConnectionError()
    }

    private class LoadingDelayCoroutine {

        suspend fun run() {
            delay(10000)
        }
    }
}
