/*
 * Lazy Sequence of a ViewGroup's children. Each iteration starts a fresh ViewGroupIterator at
 * index 0.
 */
package view

import android.view.View
import android.view.ViewGroup

class ViewGroupChildren(private val viewGroup: ViewGroup) : Sequence<View> {

    override fun iterator(): Iterator<View> {
        return ViewGroupIterator(viewGroup)
    }
}
