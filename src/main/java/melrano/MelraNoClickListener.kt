/*
 * For action 0, the listener saves the MelraNoFragment's current choices once and leaves the
 * screen; any other action value does nothing.
 */
package melrano

import android.view.View

// Click handlers of several screens, chosen by action.
class MelraNoClickListener(val target: Any?, val action: Int) :
        View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val f = target as MelraNoFragment
                val viewModel = f.viewModel
                // Clearing the flag before saving makes repeated taps skip this block.
                if (viewModel.isNavigationEnabled) {
                    viewModel.isNavigationEnabled = false
                    val navigator = viewModel.navigator
                    // If no header item exists, the cast of null throws.
                    val header = viewModel.currentItems.firstOrNull { it is MelraNoHeaderData } as MelraNoHeaderData
                    viewModel.logger.logSaveAndExit(header.isSelected)
                    viewModel.save()
                    navigator.router.exit()
                }
            }
        }
    }
}
