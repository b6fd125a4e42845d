/*
 * Wraps the fragment's viewModelFactoryProvider as a function, asking the fragment anew on each
 * call with itself as argument.
 */
package consent.melrano

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val fragment: MelraNoFragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.viewModelFactoryProvider(fragment)
    }
}
