/*
 * One-shot layout listener. On the first layout change it unregisters itself and then refreshes
 * the fragment's scroll indicators, so later layouts of the same view do not trigger it again.
 */
package ads.click

import android.view.View

internal class ScrollLayoutListener(
    private val fragment: ConsentRequestFragment
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        fragment.updateScrollIndicators()
    }
}
