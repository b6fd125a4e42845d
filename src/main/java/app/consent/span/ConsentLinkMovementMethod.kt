/*
 * Extends LinkMovementMethod so the highlight flags on LinkSpan follow the text selection. Each
 * touch first runs the standard handling, which selects a touched link and dispatches clicks. It
 * then clears the flag on every LinkSpan and sets it only on spans overlapping the current
 * selection, which LinkSpan.updateDrawState reads when choosing a colour.
 */
package app.consent.span

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Highlights the area behind a touched URL Span.
 */
internal class ConsentLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return super.onTouchEvent(widget, buffer, event).also {
            /* Clear the highlight of all links */
            buffer.getSpans(0, buffer.length, LinkSpan::class.java)
                .forEach {
                    it.highlighted = false
                }

            /* Highlight the links within the current selection */
            buffer.getSpans(
                Selection.getSelectionStart(buffer),
                Selection.getSelectionEnd(buffer),
                LinkSpan::class.java
            ).forEach {
                it.highlighted = true
            }
        }
    }

    internal companion object {
        /**
         * Created lazily on first access and then shared; sharedInstance is the name Java callers
         * see.
         */
        internal val instance: ConsentLinkMovementMethod by lazy { ConsentLinkMovementMethod() }

        @JvmName("sharedInstance")
        internal fun getInstance(): ConsentLinkMovementMethod = instance
    }
}
