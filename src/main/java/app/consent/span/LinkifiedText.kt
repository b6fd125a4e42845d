/*
 * Copies the given text and swaps each URLSpan for a LinkSpan on the same range with the same
 * flags, so link taps reach clickListener with the URL string.
 */
package app.consent.span

import android.text.SpannableStringBuilder
import android.text.style.URLSpan

internal class LinkifiedText(
    content: CharSequence,
    private val clickListener: (String) -> Unit
) : SpannableStringBuilder(content) {

    init {
        getSpans(0, length, URLSpan::class.java).onEach {
            val url = it.url

            setSpan(LinkSpan(url, clickListener), getSpanStart(it), getSpanEnd(it), getSpanFlags(it))
            removeSpan(it)
        }
    }

    override fun get(location: Int): Char = super.get(location)

    override val length: Int
        get() = super.length
}
