/*
 * Builds the view model factory from the fragment's arguments and its navigator and resource
 * provider.
 */
package consent.browser

internal class ViewModelArgsProvider(private val fragment: BrowserFragment) :
    () -> BrowserViewModelFactory {
    override fun invoke(): BrowserViewModelFactory {
        // requireArguments throws if the fragment has no arguments; a missing URL or title key
        // becomes an empty string.
        val url = fragment.requireArguments().getString("KEY_URL").orEmpty()
        val title = fragment.requireArguments().getString("KEY_TITLE").orEmpty()
        return BrowserViewModelFactory(
            url = url,
            screenTitle = title,
            navigator = fragment.navigator,
            resourceProvider = fragment.resourceProvider
        )
    }
}
