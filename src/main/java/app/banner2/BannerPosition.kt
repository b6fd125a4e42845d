/*
 * Top or bottom placement, each with a label and a gravity that is also centred horizontally.
 */
package app.banner2

import android.view.Gravity

enum class BannerPosition(val label: String, val gravity: Int) {
    TOP("top", Gravity.TOP.or(Gravity.CENTER_HORIZONTAL)),
    BOTTOM("bottom", Gravity.BOTTOM.or(Gravity.CENTER_HORIZONTAL))
}
