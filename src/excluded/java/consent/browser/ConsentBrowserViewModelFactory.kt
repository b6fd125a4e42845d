/*
 * Builds the consent browser view model with its URL, title, navigator and resource provider,
 * whose constructor arguments rule out the default factory.
 */
package consent.browser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import navigation.ConsentBrowserNavigator
import resources.ResourceProvider

internal class ConsentBrowserViewModelFactory(
    private val url: String,
    private val title: String,
    private val navigator: ConsentBrowserNavigator,
    private val resourceProvider: ResourceProvider,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Rejects any requested class that is not ConsentBrowserViewModel or one of its
        // supertypes.
        if (!modelClass.isAssignableFrom(ConsentBrowserViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return ConsentBrowserViewModel(url, title, navigator, resourceProvider) as T
    }
}
