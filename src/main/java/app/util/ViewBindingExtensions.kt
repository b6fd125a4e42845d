package app.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorrafen.extensions.viewBinding

/** The fragment's view binding, made by [factory] from its view (see [com.lorrafen.extensions.viewBinding]). */
fun <T : ViewBinding> Fragment.viewBinding(factory: (View) -> T) = viewBinding(factory, null)
