/*
 * Passes each string it receives to the view model's openLink.
 */
package app.consent.ui

class PartnerQueryListener(private val viewModel: MelraNoViewModel) :
    (String) -> Unit by {
        viewModel.openLink(it)
    }
