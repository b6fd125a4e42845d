/*
 * Callback that makes its view visible when invoked, taking no arguments.
 */
package consent.animation

import android.view.View
import androidx.core.view.isVisible

/**
 * Makes view visible.
 */
internal class ShowViewAction(
    private val view: View
) : () -> Unit {
    override fun invoke() {
        view.isVisible = true
    }
}
