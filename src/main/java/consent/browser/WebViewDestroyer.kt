/*
 * Runs cleanUp(true) on the binding's WebView and then destroys it; destroy comes last because a
 * WebView must not be used after it.
 */
package consent.browser

import web.cleanUp
import databinding.ConsentBrowserBinding

internal object WebViewDestroyer : (ConsentBrowserBinding) -> Unit {
    override fun invoke(binding: ConsentBrowserBinding) {
        binding.webview.apply {
            cleanUp(true)
            destroy()
        }
    }
}
