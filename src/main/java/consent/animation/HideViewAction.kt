/*
 * Callback that sets its view's visibility to gone when invoked.
 */
package consent.animation

import android.view.View
import androidx.core.view.isGone

/**
 * Makes view gone.
 */
internal class HideViewAction(
    private val view: View
) : () -> Unit {
    override fun invoke() {
        view.isGone = true
    }
}
