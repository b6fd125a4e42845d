/*
 * Handles a tapped link in the consent message. LinkAction.parse turns the URL into an action. The
 * options-screen action shows the TermsOptionsConsent page. A URL action logs the click with the
 * current page's option key, then opens the URL under the action's title. A null parse result and
 * any other screen action are ignored. Both navigations run only while viewModel.isResumed is
 * true, and they clear it first, so a second tap before it is set again does nothing.
 */
package ads.click

import app.consent5.GdprActions
import com.lorrafen.consent2.ui.base.navigation.LinkAction
import webscreen.WebScreen

internal class LinkClickHandler(
    private val owner: ConsentRequestFragment
) : Function1<String, Unit> {

    override fun invoke(url: String) {
        val viewModel = owner.viewModel
        when (val action = LinkAction.parse(url)) {
            null -> {
                // no-op
            }
            is LinkAction.ScreenAction -> {
                when (action) {
                    LinkAction.ScreenAction.open_option_screen -> {
                        if (viewModel.isResumed) {
                            viewModel.isResumed = false
                            val navigator: WebScreen = viewModel.navigator
                            navigator.showPage(ConsentOption.TermsOptionsConsent)
                        }
                    }
                    else -> {
                        // no-op
                    }
                }
            }
            is LinkAction.UrlAction -> {
                if (viewModel.isResumed) {
                    viewModel.isResumed = false
                    val navigator2: WebScreen = viewModel.navigator
                    val consentLogger: GdprActions = viewModel.consentLogger
                    consentLogger.onLinkClick(action.url, viewModel.getPage().optionKey)
                    val title = viewModel.resourceProvider.getString(action.titleResId)
                    navigator2.openPage(title, action.url)
                }
            }
        }
    }
}
