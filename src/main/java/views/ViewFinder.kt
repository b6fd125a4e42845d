package views

import android.view.View
import android.view.ViewGroup

/**
 * Finds a view by id among the children of a bound layout's root (not the root itself), as the view
 * bindings need it.
 */
object ViewFinder {

    fun findChildViewById(id: Int, rootView: View): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }
}
