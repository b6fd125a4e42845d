/*
 * Passes a clicked link string to MelraNoViewModel.openLink, which acts only on URL actions.
 */
package app.consent.ui

public class LinkClickHandler(public val viewModel: MelraNoViewModel) : (String) -> Unit {

    override fun invoke(link: String) {
        viewModel.openLink(link)
    }
}
