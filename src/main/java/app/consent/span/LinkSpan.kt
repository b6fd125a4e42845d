/*
 * Click span that passes its url to the listener and draws without an underline.
 */
package app.consent.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Span with link support.
 *
 * @param url Actual link.
 * @param clickListener Link click listener.
 */
internal class LinkSpan(
    private val url: String,
    private val clickListener: (String) -> Unit
) : ClickableSpan() {

    internal var highlighted: Boolean = false

    override fun onClick(widget: View) {
        clickListener.invoke(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.run {
            isUnderlineText = false

            // Highlighted links keep linkColor as it is; other links use linkColor forced opaque,
            // so 0x800000FF becomes 0xFF0000FF.
            color = if (highlighted) linkColor else androidx.core.graphics.ColorUtils.setAlphaComponent(linkColor, 255)
        }
    }
}
