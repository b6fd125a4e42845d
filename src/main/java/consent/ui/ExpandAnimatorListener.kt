/*
 * Pins a row's height while its expand or collapse animation runs, then restores WRAP_CONTENT and,
 * on a normal end, hides collapsed content and clears the holder's runningAnimator.
 */
package consent.ui

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

class ExpandAnimatorListener(
  private val view: View,
  private val targetHeight: Int,
  private val item: Expandable,
  private val holder: ExpandableViewHolder<*, *>
) : Animator.AnimatorListener {
  private var cancelled = false

  override fun onAnimationCancel(animation: Animator) {
    cancelled = true
  }

  override fun onAnimationEnd(animation: Animator) {
    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    // Reassigning layoutParams requests a new layout; changing the height field alone would not.
    view.layoutParams = view.layoutParams
    // After a cancel, visibility and runningAnimator are left to the animation that replaced this
    // one.
    if (cancelled) return
    if (!item.isExpanded) {
      holder.contentView.visibility = View.GONE
    }
    holder.runningAnimator = null
  }

  // Pin the view to its starting height while the animation runs.
  override fun onAnimationStart(animation: Animator) {
    view.layoutParams.height = targetHeight
    view.layoutParams = view.layoutParams
    cancelled = false
  }

  override fun onAnimationRepeat(animation: Animator) = Unit
}
