/*
 * Styles a RecyclerView of consent items whose view types are in viewTypes. For each visible
 * child, getDividerPosition derives a code from whether the adjacent adapter items also belong to
 * viewTypes. onDraw feeds that code to a RoundedOutlineProvider and clips the child to its
 * outline. onDrawOver then paints the divider drawable along the bottom of qualifying children.
 * Both passes recompute the code per child on every frame, so rows shape themselves again as
 * neighbours scroll in or change.
 */
package consent.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources
import com.unity3d.player.R
import kotlin.math.roundToInt

internal class ConsentItemDecoration(context: Context, private val viewTypes: Set<Int>) :
    RecyclerView.ItemDecoration() {
    /**
     * Throws at construction if the drawable cannot be loaded. The corner radius is handed to
     * every outline provider this decoration creates.
     */
    private val dividerDrawable = AppCompatResources.getDrawable(context, R.drawable.eb_consent_list_divider)!!
    private val dividerCornerRadius =
        context.resources.getDimension(R.dimen.eb_consent_melraNo_cardCornerRadius)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val roundingMode = getDividerPosition(parent, child)

            // Becomes true only when an existing RoundedOutlineProvider was updated in place. In
            // every other case, including a child with no such provider, a fresh provider is
            // installed below.
            var isNewOutlineProvider = false
            (child.outlineProvider as? RoundedOutlineProvider)?.apply {
                if (this.roundingMode != roundingMode) {
                    // Invalidate
                    this.roundingMode = roundingMode
                    child.invalidateOutline()
                    // RoundedOutlineProvider has been already set
                    isNewOutlineProvider = true
                }
            }

            // Create the new outline provider
            if (!isNewOutlineProvider) {
                // A new provider needs clipping turned on, or the rounded outline would not affect
                // drawing.
                child.outlineProvider =
                    RoundedOutlineProvider(roundingMode, dividerCornerRadius)
                // Clip to the outline
                child.clipToOutline = true
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        // Only the drawable's left padding is used, to inset the divider from the child's left
        // edge.
        val padding = Rect().apply {
            dividerDrawable.getPadding(this)
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val viewType = parent.getChildViewHolder(child).itemViewType
            val dividerPosition = getDividerPosition(parent, child)
            // Dividers go only under items of a listed type whose code is 4 or 1.
            val drawDivider =
                viewTypes.contains(viewType) &&
                    (dividerPosition == 4 ||
                        dividerPosition == 1)
            if (drawDivider) {
                val t = Rect()
                parent.getDecoratedBoundsWithMargins(child, t)
                val left = child.left + padding.left
                val right = child.right
                // Adding translationY keeps the divider attached to an animating item. For
                // example, decorated bottom 300 and translationY 12.4 give bottom 312, and an
                // intrinsic height of 2 gives top 310.
                val bottom = t.bottom + child.translationY.roundToInt()
                val top = bottom - dividerDrawable.intrinsicHeight
                dividerDrawable.setBounds(left, top, right, bottom)
                dividerDrawable.draw(canvas)
            }
        }
        canvas.restore()
    }

    // Rounding mode passed to RoundedOutlineProvider
    private fun getDividerPosition(parent: RecyclerView, child: View): Int {
        val viewType = parent.getChildViewHolder(child).itemViewType
        val prevAdapterPosition = parent.getChildViewHolder(child).bindingAdapterPosition - 1

        // A neighbour that is not laid out, or lies before position 0, returns null and counts as
        // not listed.
        val prevViewType = parent.findViewHolderForAdapterPosition(prevAdapterPosition)?.itemViewType
        val nextAdapterPosition = parent.getChildViewHolder(child).bindingAdapterPosition + 1

        val nextViewType = parent.findViewHolderForAdapterPosition(nextAdapterPosition)?.itemViewType

        // For a listed child: neither neighbour listed gives 3, only the previous listed gives 2,
        // and only the next listed gives 1. Both neighbours listed, or an unlisted child, falls
        // through to 4.
        if (viewTypes.contains(viewType)) {
            if (!viewTypes.isDividerViewType(prevViewType) && !viewTypes.isDividerViewType(
                    nextViewType
                )
            ) return 3
            else if (viewTypes.isDividerViewType(prevViewType) && !viewTypes.isDividerViewType(
                    nextViewType
                )
            ) return 2
            else if (!viewTypes.isDividerViewType(prevViewType) && viewTypes.isDividerViewType(
                    nextViewType
                )
            ) return 1
        }
        return 4
    }

    /**
     * A null set or a null view type both give false.
     */
    private fun Set<Int>?.isDividerViewType(viewType: Int?) = this?.contains(viewType) == true
}
