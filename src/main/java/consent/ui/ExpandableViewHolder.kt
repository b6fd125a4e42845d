/*
 * Shows or hides contentView to match the bound item's isExpanded, animating the row's height from
 * its current size to the size measured in the new state. ExpandAnimatorListener pins and later
 * releases the height, runningAnimator lets a new bind cancel the previous animation, and
 * rebinding a different item with nothing running only sets visibility.
 */
package consent.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.view.AnimateHeightListener
import app.view.DetachAnimatorListener

abstract class ExpandableViewHolder<DataT : Expandable, ViewModelT : Any>(layout: ConstraintLayout) :
  RecyclerView.ViewHolder(layout) {

  abstract val contentView: View
  abstract val arrowView: ImageView

  var runningAnimator: Animator? = null

  @CallSuper
  fun bind(h: DataT): Unit = with(itemView) {
    val sameItemBound = tag == h
    itemView.tag = h
    arrowView.isActivated = h.isExpanded

    // Each is true when item and view disagree: a collapsed item whose content still shows, or an
    // expanded item whose content is hidden.
    val expand = !h.isExpanded && contentView.isVisible
    val collapse = h.isExpanded && !contentView.isVisible

    // && binds tighter than ||, so a running animator alone enters this branch, even when a
    // different item is being bound.
    if ((expand || collapse) && sameItemBound || runningAnimator != null) {
      // Measure the item in its new state to find the height to animate to.
      val initialHeight = height
      contentView.visibility = if (h.isExpanded) View.VISIBLE else View.GONE

      measure(
        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      )
      val targetHeight = measuredHeight

      // For a collapse the content stays visible while the row shrinks; ExpandAnimatorListener
      // hides it when the animation ends normally.
      if (!h.isExpanded) {
        contentView.visibility = View.VISIBLE
      }

      val animator = ValueAnimator.ofInt(initialHeight, targetHeight)

      if (!ViewCompat.isAttachedToWindow(this)) {
        if (animator.isRunning) animator.end()
      } else {
        this.addOnAttachStateChangeListener(
          DetachAnimatorListener(
            this,
            animator
          )
        )
      }

      animator.addUpdateListener(AnimateHeightListener(this, contentView))
      animator.addListener(
        ExpandAnimatorListener(
          this,
          initialHeight,
          h,
          this@ExpandableViewHolder
        )
      )

      animator.duration = 300
      runningAnimator?.cancel()
      runningAnimator = animator
      animator.start()
    } else if (!sameItemBound) {
      contentView.visibility = if (h.isExpanded) View.VISIBLE else View.GONE
    }
  }
}
