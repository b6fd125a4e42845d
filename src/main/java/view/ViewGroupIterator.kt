/*
 * Walks a ViewGroup's children by index and reads childCount live on each hasNext.
 */
package view

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(private val group: ViewGroup) : MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < group.childCount
    }

    override fun next(): View {
        val view = group.getChildAt(index++)
        view ?: throw IndexOutOfBoundsException()
        return view
    }

    override fun remove() {
        // Pre-decrement removes the view that next last returned and steps back, so the child
        // shifted into its place is not skipped.
        group.removeViewAt(--index)
    }
}
