/*
 * Lets the base LinkMovementMethod handle each touch first. It then syncs the selected flag of
 * every LinkSpan with the buffer's current selection, so only spans in the selection range draw as
 * selected. The companion shares one lazily created instance.
 */
package app.linkspan

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * [LinkMovementMethod], обновляющий состояние выбранных ссылок при касании.
 */
internal class LinkMovementHandler : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // The base handler runs first because it moves the selection that the lookup below reads.
        val result = super.onTouchEvent(widget, buffer, event)

        // Clearing every span first means a span left outside the new selection loses its
        // highlight.
        val spans = buffer.getSpans(0, buffer.length, LinkSpan::class.java)
        for (span in spans) {
            span.selected = false
        }

        val selectedSpans =
            buffer.getSpans(Selection.getSelectionStart(buffer), Selection.getSelectionEnd(buffer), LinkSpan::class.java)
        for (span in selectedSpans) {
            span.selected = true
        }

        return result
    }

    companion object {
        val instance: LinkMovementHandler by lazy { LinkMovementHandler() }
    }
}
