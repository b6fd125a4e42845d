/*
 * Creates a ViewBindingPropertyDelegate for the receiving Fragment from a factory that turns a
 * View into the binding, plus an optional callback that may be null.
 */
package com.lorrafen.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(
    bindingViewFactory: (View) -> T,
    onDestroyBinding: ((T) -> Unit)?
): ViewBindingPropertyDelegate<T> {
    return ViewBindingPropertyDelegate(this, bindingViewFactory, onDestroyBinding)
}
