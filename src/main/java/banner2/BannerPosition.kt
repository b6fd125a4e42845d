/*
 * Pairs each banner edge with a label and a gravity that centers it horizontally.
 */
package banner2

import android.view.Gravity

enum class BannerPosition(val label: String, val gravity: Int) {
    TOP("top", Gravity.TOP or Gravity.CENTER_HORIZONTAL),
    BOTTOM("bottom", Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
}
