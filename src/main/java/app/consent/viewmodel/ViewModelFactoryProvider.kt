/*
 * Produces the factory on demand by applying ConsentFactoryProducer, used as a fragment-to-factory
 * function, to the host.
 */
package app.consent.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    factory: ConsentFactoryProducer,
    private val host: ConsentHost
) : () -> ViewModelProvider.Factory {

    private val factory: (Fragment) -> ViewModelProvider.Factory = factory

    override fun invoke(): ViewModelProvider.Factory {
        return factory(host)
    }
}
