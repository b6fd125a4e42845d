/*
 * Turns on uniform auto-sizing for a MaterialToolbar's title text once, at the first layout change
 * reported to this listener, when the title view exists.
 */
package ui.toolbar

import android.os.Build
import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.internal.ToolbarUtils
import e3.b_2
import e3.i_2

internal class ToolbarTitleAutoSizer(
    private val toolbar: MaterialToolbar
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
        oldBottom: Int
    ) {
        // Removing itself first means the sizing runs only once for each registration.
        view.removeOnLayoutChangeListener(this)
        // When the toolbar has no title view, the call returns null and nothing happens.
        ToolbarUtils.getTitleTextView(toolbar)?.let { textView ->
            textView.isHorizontallyScrolling = false
            // From API 27 the setting goes through i_2.e_2.h. On older versions only a b_2 view
            // gets it, and any other view is left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                i_2.e_2.h(textView, TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            } else if (textView is b_2) {
                textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }
        }
    }
}
