/*
 * Creates a full-width container of fixed height inside parentLayout as soon as it is built,
 * placed by the position's gravity and moved inward by offset. Banner views go into that container
 * hidden, and hide, unhide and detach act on the container as a whole.
 */
package app.banner2

import adview.BannerView
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

internal class BannerHostImpl(
    private val parentLayout: FrameLayout,
    private val height: Int,
    private val offset: Int,
    private val position: BannerPosition
) : BannerHost
{
    private val container = FrameLayout(parentLayout.context).apply {
        layoutParams = FrameLayout.LayoutParams(
            /* width = */ FrameLayout.LayoutParams.MATCH_PARENT,
            /* height = */ height,
            /* gravity = */ position.gravity
        )
            .apply {
                // Only the edge the banner sits on gets the offset: TOP with offset 40 gives
                // margins 0, 40, 0, 0, and BOTTOM gives 0, 0, 0, 40.
                setMargins(
                    0,
                    if (position == BannerPosition.TOP) offset else 0,
                    0,
                    if (position == BannerPosition.BOTTOM) offset else 0
                )
            }
        parentLayout.addView(this)
    }

    override fun addChild(child: ViewGroup) {
        // Children start GONE, so adding one shows nothing until its visibility is changed
        // elsewhere.
        child.visibility = View.GONE
        val params = FrameLayout.LayoutParams(
            /* width = */ FrameLayout.LayoutParams.WRAP_CONTENT,
            /* height = */ FrameLayout.LayoutParams.WRAP_CONTENT,
            /* gravity = */ position.gravity
        )
        container.addView(child, params)
    }

    override fun getPosition(): BannerPosition {
        return position
    }

    override fun addChildWithParams(child: ViewGroup, params: FrameLayout.LayoutParams) {
        child.visibility = View.GONE
        container.addView(child, params)
    }

    override fun removeChild(child: BannerView) {
        container.removeView(child)
    }

    fun detach() {
        parentLayout.removeView(container)
    }

    fun hide() {
        container.visibility = View.GONE
    }

    fun unhide() {
        container.visibility = View.VISIBLE
    }

    override fun getContext(): Context {
        return parentLayout.context
    }
}
