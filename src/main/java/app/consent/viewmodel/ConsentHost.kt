/*
 * A consent fragment whose view model is built lazily by createViewModelLazy. The store comes from
 * this fragment acting as its own owner, and the factory comes from applying
 * ConsentFactoryProducer to this host. getBaseViewModel and viewModel return the same instance.
 */
package app.consent.viewmodel

import ads.click.ConsentRequestFragment
import ads.click.ConsentRequestViewModel
import androidx.fragment.app.createViewModelLazy
import fragment.BaseViewModel

internal class ConsentHost(factory: ConsentFactoryProducer) : ConsentRequestFragment() {

    private val consentViewModel: ConsentViewModel by run {
        val fragmentProvider = FragmentProvider(this)
        // NONE means no locking; the owner is resolved once, on first use.
        val ownerProvider = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(fragmentProvider))

        createViewModelLazy(
            ConsentViewModel::class,
            ViewModelStoreProvider(ownerProvider),
            ViewModelFactoryProvider(factory, this)
        )
    }

    fun getBaseViewModel(): BaseViewModel<*> {
        return consentViewModel
    }

    override val viewModel: ConsentRequestViewModel get() {
        return consentViewModel
    }
}
