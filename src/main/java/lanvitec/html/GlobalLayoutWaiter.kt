/*
 * Succeeds the emitter after the view's next global layout, removing itself first so that later
 * layouts emit nothing more.
 */
package lanvitec.html

import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.SingleEmitter

internal class GlobalLayoutWaiter(
    private val targetView: View,
    private val emitter: SingleEmitter<Unit>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        emitter.onSuccess(Unit)
    }
}
