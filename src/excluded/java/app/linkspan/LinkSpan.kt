/*
 * A ClickableSpan that passes its url to clickListener when clicked and draws without an
 * underline. It uses the plain link color while selected and a color from s2.d_2.d otherwise.
 * LinkMovementHandler sets selected.
 */
package app.linkspan

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Кликабельный [ClickableSpan] со стилизацией выбранного состояния.
 */
internal class LinkSpan(
    private val url: String,
    private val clickListener: (String) -> Unit
) : ClickableSpan() {

    var selected = false
        internal set

    override fun onClick(widget: View) {
        clickListener(url)
    }

    public override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        if (selected) {
            ds.color = ds.linkColor
        } else {
            ds.color = s2.d_2.d(ds.linkColor, 255)
        }
    }
}
