/*
 * The listener dispatches on action. Action 0 accepts everything on MelraNoFragment and exits
 * once, guarded by the navigation flag. Action 1 asks a ConsentRequestFragment's view model to
 * navigateIfPending. Any other value does nothing.
 */
package melrano

import android.view.View
import ads.click.ConsentRequestFragment

// Click handlers of several screens, chosen by action.
class PurposeClickListener(val target: Any?, val action: Int) :
        View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val f = target as MelraNoFragment
                val viewModel = f.viewModel
                // Clearing the flag first turns a second tap before exit into a no-op.
                if (viewModel.isNavigationEnabled) {
                    viewModel.isNavigationEnabled = false
                    val navigator = viewModel.navigator
                    val header = viewModel.currentItems.firstOrNull { it is MelraNoHeaderData } as MelraNoHeaderData
                    viewModel.logger.logAcceptAll(header.isSelected)
                    // Every purpose, legitimate interest, vendor and partner is granted and stored.
                    viewModel.acceptAll()
                    navigator.router.exit()
                }
            }
            1 -> {
                // With action 1, the target must be a ConsentRequestFragment, or the cast throws.
                val c = target as ConsentRequestFragment
                val viewModel = c.viewModel
                viewModel.navigateIfPending()
            }
        }
    }
}
