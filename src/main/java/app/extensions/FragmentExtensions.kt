package app.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.lorrafen.extensions.viewBinding
import extensions.fixToolbarTitleScrolling as fixTitleScrolling

/** The fragment's view binding, made by [initializer] from its view and handed to [destroyer] with the view. */
fun <T : ViewBinding> Fragment.viewBindingOf(initializer: (View) -> T, destroyer: ((T) -> Unit)?) =
    viewBinding(initializer, destroyer)

/** See [extensions.fixToolbarTitleScrolling]. */
fun MaterialToolbar.fixToolbarTitleScrolling() = fixTitleScrolling()
