/*
 * Callbacks a banner reports through: close, expand, error and ready events keyed by tag and
 * position, load completion, and height queries.
 */
package app.banner2

import android.widget.FrameLayout

interface BannerCallback {

    fun onClosed()

    fun onExpanded()

    fun onBannerError(tag: String, position: BannerPosition, code: Int)

    fun onBannerReady(tag: String, position: BannerPosition, hostView: FrameLayout)

    fun getHeightForWidth(widthDp: Int): Int

    fun getHeightPx(): Int

    fun onLoadFinished()

}
