package databinding

import android.view.View
import views.ViewFinder

/**
 * The child view with [id] of a bound layout's root, as the hand-written view bindings look it up; a missing one
 * fails as a generated binding does.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> View.requireChildView(id: Int): T =
    (ViewFinder.findChildViewById(id, this)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))) as T
