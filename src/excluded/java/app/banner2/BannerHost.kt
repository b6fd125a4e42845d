/*
 * Contract for the view that holds banners: it supplies the context and position and adds or
 * removes banner child views.
 */
package app.banner2

import adview.BannerView
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

interface BannerHost
{
    fun getContext(): Context
    fun addChild(child: ViewGroup)
    fun getPosition(): BannerPosition
    fun addChildWithParams(child: ViewGroup, params: FrameLayout.LayoutParams)
    fun removeChild(child: BannerView)
}
