package com.lorrafen.ixnerio.ui.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [LinearLayoutManager] with overridden [getExtraLayoutSpace]
 */
class PreCachingLayoutManager protected constructor() : LinearLayoutManager(null) {

    /**
     * Get amount of extra layout space
     *
     * @param state [RecyclerView.State] of the RecyclerView
     * @return extra layout space calculated by [LinearLayoutManager]
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return super.getExtraLayoutSpace(state)
    }


    /**
     * With predictive item animations off, RecyclerView skips the pre-layout pass used for
     * appearing and disappearing item animations.
     */
    override fun supportsPredictiveItemAnimations(): Boolean = false
}
