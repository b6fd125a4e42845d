/*
 * Turns an inflated fragment root view into its generated view binding, passed as a function
 * object to the fragment's viewBinding delegate.
 */
package consent.browser

import android.view.View
import databinding.ConsentBrowserFragmentBinding

/**
 * Uses as factory for [ConsentBrowserFragmentBinding.bind]
 */
internal object BindingFactory : (View) -> ConsentBrowserFragmentBinding {
    override fun invoke(view: View): ConsentBrowserFragmentBinding {
        return ConsentBrowserFragmentBinding.bind(view)
    }
}
