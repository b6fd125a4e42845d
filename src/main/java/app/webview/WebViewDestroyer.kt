/*
 * Tears down the binding's web view: it runs the cleanUp extension with true, then destroys the
 * view.
 */
package app.webview

import app.databinding.PrivacySettingsBinding
import web.cleanUp

internal object WebViewDestroyer : (PrivacySettingsBinding) -> Unit {

    override fun invoke(binding: PrivacySettingsBinding) {
        binding.webview.apply {
            cleanUp(true)
            destroy()
        }
    }
}
