/*
 * Adapts the given factory function to the producer shape, calling it with the holder fragment
 * each time a factory is needed.
 */
package consent2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val factoryFunction: (Fragment) -> ViewModelProvider.Factory,
    private val holder: ConsentViewModelHolder
) : () -> ViewModelProvider.Factory {
    override fun invoke() = factoryFunction(holder)
}
