package consent.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(
  var roundingMode: Int,
  val radius: Float
) :
  ViewOutlineProvider() {

  /**
   * Mode 4 with radius 0 gives square corners.
   */
  constructor() : this(4, 0F)

  // Moving an edge out of the view by the radius hides the rounded corners on that edge.
  override fun getOutline(view: View, outline: Outline) {
    // Mode 1 rounds only the top, 2 only the bottom, 3 both edges, and 4 neither. Other values
    // throw. For example, radius 8, height 100 and mode 1 gives a rect spanning 0 to 108.
    val topCorner = when (roundingMode) {
      1, 3 -> 0
      2, 4 -> radius.toInt()
      else -> throw NoWhenBranchMatchedException()
    }

    val bottomCorner = when (roundingMode) {
      2, 3 -> 0
      1, 4 -> radius.toInt()
      else -> throw NoWhenBranchMatchedException()
    }

    outline.setRoundRect(
      0,
      0 - topCorner,
      view.width,
      view.height + bottomCorner,
      radius
    )
  }
}
