/*
 * Tears down the binding's WebView by first running cleanUp and then destroying it.
 */
package app.cyvotra

import com.lorrafen.consent2.databinding.EbConsentPrivacySettingsFragmentBinding
import web.cleanUp

internal object WebViewDisposer : (EbConsentPrivacySettingsFragmentBinding) -> Unit {
    override fun invoke(binding: EbConsentPrivacySettingsFragmentBinding) {
        binding.webview.cleanUp(true)
        binding.webview.destroy()
    }
}
