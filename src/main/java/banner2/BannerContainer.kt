/*
 * Creates a full-width child FrameLayout inside the given parent layout and holds banner views in
 * it. The banner position pins the child to the top or bottom edge. The constructor adds the child
 * to the parent at once. Views added later start hidden, and removeContainer or destroy detaches
 * the child again.
 */
package banner2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.applovin.MaxBannerView

class BannerContainer constructor(
    val parentLayout: FrameLayout,
    val bannerHeight: Int,
    val verticalOffset: Int,
    val bannerPosition: BannerPosition
) : BannerView2 {

    val layout: FrameLayout = FrameLayout(parentLayout.context)

    init {
        val gravity = bannerPosition.gravity

        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            bannerHeight,
            gravity
        )

        // Only the edge the banner sits on gets the offset: TOP with an offset of 20 gives a top
        // margin of 20 and a bottom margin of 0.
        layoutParams.setMargins(
            0,
            if (bannerPosition == BannerPosition.TOP) verticalOffset else 0,
            0,
            if (bannerPosition == BannerPosition.BOTTOM) verticalOffset else 0
        )

        layout.layoutParams = layoutParams
        parentLayout.addView(layout)
    }

    override fun addView(view: ViewGroup) {
        // starts hidden
        view.visibility = View.GONE

        // The view wraps its content and takes the container's gravity, so it is centered
        // horizontally on the banner's edge.
        val gravity = bannerPosition.gravity
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity
        )

        layout.addView(view, layoutParams)
    }

    override fun getPosition(): BannerPosition = bannerPosition

    /**
     * The caller's params are used as given, with no gravity or size applied here.
     */
    override fun addViewWithParams(view: ViewGroup, layoutParams: FrameLayout.LayoutParams) {
        // starts hidden
        view.visibility = View.GONE
        layout.addView(view, layoutParams)
    }

    override fun removeView(view: MaxBannerView) {
        layout.removeView(view)
    }

    fun removeContainer() {
        parentLayout.removeView(layout)
    }

    fun hide() {
        layout.visibility = View.GONE
    }

    fun show() {
        layout.visibility = View.VISIBLE
    }

    /**
     * This is the laid-out width, which stays 0 until the layout has been measured.
     */
    override fun getAdWidth(): Int = layout.width

    override fun getContext(): Context = parentLayout.context

    /** The layout that the container is placed in. */
    val hostLayout: FrameLayout
        get() = parentLayout

    val containerHeight: Int
        get() = bannerHeight

    val offset: Int
        get() = verticalOffset

    /** Removes the container from its layout (see [removeContainer]). */
    fun destroy() = removeContainer()
}
