package app.webview

import app.databinding.PrivacySettingsBinding
import com.google.gson.internal.d_2

internal object WebViewDestroyer : (PrivacySettingsBinding) -> Unit {

    /**
     * destroy() comes last, so this WebView must not be used after this call.
     */
    override fun invoke(binding: PrivacySettingsBinding) {
        binding.webview.apply {
            d_2.B(this, true)
            destroy()
        }
    }
}
