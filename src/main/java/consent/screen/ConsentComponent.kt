/*
 * Consent screen fragment that supplies its ConsentViewModel lazily: on first access, the view
 * model is looked up in this fragment's own ViewModelStore and, if absent, built by the factory
 * that factoryProvider returns for this fragment.
 */
package consent.screen

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import ads.click.ConsentRequestFragment

internal class ConsentComponent(
    factoryProvider: (Fragment) -> ViewModelProvider.Factory
) : ConsentRequestFragment() {

    // Store and creation extras share one lazily resolved owner
    override val viewModel: ConsentViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelStoreOwnerProvider(FragmentProvider(this))
    ).let { owner ->
        createViewModelLazy(
            viewModelClass = ConsentViewModel::class,
            storeProducer = ViewModelStoreGetter(owner),
            factoryProducer = ViewModelFactoryProvider(factoryProvider, this)
        )
    }
}
