package extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorrafen.extensions.viewBinding as bindingOf

/** The view binding of [fragment]'s view, made by [factory] and handed to [onDestroy] with the view. */
fun <T : ViewBinding> viewBinding(fragment: Fragment, factory: (View) -> T, onDestroy: ((T) -> Unit)?) =
    fragment.bindingOf(factory, onDestroy)

/** The fragment's view binding, made by [factory] from its view. */
fun <T : ViewBinding> Fragment.viewBindingOf(factory: (View) -> T) = bindingOf(factory, null)
