/*
 * Defers factory creation: each call passes the consent component to factoryProvider and returns
 * the factory that it produces.
 */
package consent.screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val factoryProvider: (Fragment) -> ViewModelProvider.Factory,
    private val holder: ConsentComponent
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return factoryProvider(holder)
    }
}
