/*
 * Refreshes the consent request fragment's scroll indicators once, after the observed view's next
 * layout pass.
 */
package app.consent.request

import android.view.View

class ConsentLayoutChangeListener(private val fragment: ConsentRequestFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this one-shot, so later layouts of the same view do not
        // trigger repeated refreshes.
        view.removeOnLayoutChangeListener(this)
        fragment.updateScrollIndicators()
    }
}
