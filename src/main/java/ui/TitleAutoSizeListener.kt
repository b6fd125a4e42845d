/*
 * Makes a toolbar's title shrink to fit. On the first layout pass the listener detaches itself,
 * finds the title TextView and turns off horizontal scrolling before enabling auto-sizing on it.
 */
package ui

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.AutoSizeableTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.internal.ToolbarUtils

class TitleAutoSizeListener(toolbar: MaterialToolbar): View.OnLayoutChangeListener {

    @JvmField
    val toolbar: Toolbar = toolbar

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
        // Removing the listener first makes this run only once per registration.
        view.removeOnLayoutChangeListener(this)
        // Null when the toolbar has no title view; nothing changes then.
        val titleTextView: TextView? = ToolbarUtils.getTitleTextView(toolbar)
        titleTextView?.run {
            setHorizontallyScrolling(false)
            // API 27 and up use TextView's own method; older versions act only when the view
            // implements AutoSizeableTextView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setAutoSizeTextTypeWithDefaults(1)
            } else if (this is AutoSizeableTextView) {
                (this as AutoSizeableTextView).setAutoSizeTextTypeWithDefaults(1)
            }
        }
    }
}
