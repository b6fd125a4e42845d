/*
 * Turns a clicked link string into an action on a consent screen, and is used as a plain (String)
 * -> Unit callback. A link that LinkAction cannot parse is dropped. A URL link is logged with the
 * page's screen name and opened with a localized title. The options action opens TermsOptionsPage,
 * and the legitimate-interest action opens the navigator in that mode. Each branch acts only while
 * the fragment's view model has backPressPending set, and clears it before navigating, so repeat
 * clicks do nothing until the flag is set again.
 */
package app.consent.request

import melrano.MelraNoOpenMode
import com.lorrafen.consent2.ui.base.navigation.LinkAction

internal class LinkActionClickHandler(
    private val fragment: BaseConsentRequestFragment,
    private val page: ConsentPage
) : (String) -> Unit {

    override fun invoke(link: String) {
        val viewModel = fragment.viewModel
        val action = LinkAction.parse(link) ?: return
        when (action) {
            is LinkAction.UrlAction -> {
                //Handle Url link click
                if (viewModel.backPressPending) {
                    viewModel.backPressPending = false
                    viewModel.consentLogger.logUrlClick(action.url, page.screenName)
                    viewModel.navigator.openLink(
                        title = viewModel.resourceProvider.getString(action.titleResId),
                        url = action.url
                    )
                }
            }
            is LinkAction.ScreenAction -> {
                // Any other screen action is ignored.
                if (action == LinkAction.ScreenAction.open_option_screen) {
                    //Handle Option screen open request
                    if (viewModel.backPressPending) {
                        // The flag is cleared before navigating, so the options screen is opened
                        // only once until the flag is set again.
                        viewModel.backPressPending = false
                        viewModel.navigator.openScreen(ConsentPage.TermsOptionsPage)
                    }
                } else if (action == LinkAction.ScreenAction.open_leg_int) {
                    //Handle legitimate interest link click
                    if (viewModel.backPressPending) {
                        viewModel.backPressPending = false
                        viewModel.navigator.open(MelraNoOpenMode.SHOW_LEGITIMATE_INTEREST)
                    }
                }
            }
        }
    }
}
