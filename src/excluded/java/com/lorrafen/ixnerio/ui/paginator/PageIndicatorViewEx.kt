package com.lorrafen.ixnerio.ui.paginator

import android.content.Context
import android.util.AttributeSet
import app.binding.BindableView

internal class PageIndicatorViewEx(context: Context, attributeSet: AttributeSet?) :
    BindableView(context, attributeSet, 0) {

    var realCount: Int = 0

    /**
     * Remaps looping positions: realCount shows as 0 and -1 shows as realCount - 1. For example, with
     * realCount 5, position 5 reports page 0.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float) {
        val scrollPosition = when {
            position == realCount -> {
                0
            }
            position == -1 -> {
                realCount - 1
            }
            else -> {
                position
            }
        }
        super.onPageScrolled(scrollPosition, positionOffset)
    }
}
