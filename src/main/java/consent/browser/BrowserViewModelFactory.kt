/*
 * Creates BrowserViewModel instances with the URL, title, navigator and resource provider given to
 * the factory.
 */
package consent.browser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import navigation2.AdsNavigator
import resources.ResourceProvider

internal class BrowserViewModelFactory(
    private val url: String,
    private val screenTitle: String,
    private val navigator: AdsNavigator,
    private val resourceProvider: ResourceProvider
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>) = when {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself yields a
        // BrowserViewModel; unrelated classes throw.
        c.isAssignableFrom(BrowserViewModel::class.java) -> BrowserViewModel(
            url,
            screenTitle,
            navigator,
            resourceProvider
        ) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class")
    }
}
