/*
 * Defers building the view model factory: each call applies the given function to the
 * ConsentScreen it was given.
 */
package consent.ui2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FactoryProvider(
    private val factoryProvider: ((Fragment) -> ViewModelProvider.Factory),
    private val viewModel: ConsentScreen
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return factoryProvider(viewModel)
    }

}
