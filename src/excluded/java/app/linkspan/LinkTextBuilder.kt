/*
 * Copies the text and replaces every URLSpan in it with a LinkSpan that carries the same url and
 * linkClickListener. This sends link clicks to the listener instead of to URLSpan's own click
 * handling.
 */
package app.linkspan

import android.text.SpannableStringBuilder
import android.text.style.URLSpan

/**
 * [SpannableStringBuilder], превращающий [URLSpan] в [LinkSpan].
 */
internal class LinkTextBuilder : SpannableStringBuilder {

    private val linkClickListener: (String) -> Unit

    constructor(text: CharSequence, linkClickListener: (String) -> Unit) : super(text) {
        this.linkClickListener = linkClickListener

        val length = super.length
        val spans = getSpans(0, length, URLSpan::class.java)
        for (span in spans) {
            val url = span.url
            // The new span is set before the old one is removed, because its start, end and flags
            // are read from the old span while it is still attached.
            setSpan(LinkSpan(url, linkClickListener), getSpanStart(span), getSpanEnd(span), getSpanFlags(span))
            removeSpan(span)
        }
    }
}
