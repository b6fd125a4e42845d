/*
 * Consent fragment whose view model is a ConsentViewModel, created on first access. The store
 * comes from this fragment itself through FragmentProvider and OwnerProvider. The factory comes
 * from the constructor's function applied to this fragment. Neither is resolved until viewModel or
 * getNavigationViewModel is read.
 */
package consent.ui2

import ads.click.ConsentRequestFragment
import ads.click.ConsentRequestViewModel
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import fragment.BaseViewModel

internal class ConsentScreen (factory: (Fragment)->ViewModelProvider.Factory): ConsentRequestFragment() {

    private val factoryProvider = FactoryProvider(factory,this)
    private val fragmentProvider = FragmentProvider(this)
    /**
     * NONE mode means no locking, so the owner is only read safely from a single thread.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> =  lazy(LazyThreadSafetyMode.NONE, OwnerProvider(fragmentProvider))
    private val consentViewModel = createViewModelLazy(
        ConsentViewModel::class,
        ViewModelStoreProvider(ownerLazy),
        factoryProvider)

    override val viewModel: ConsentRequestViewModel get() {
        return consentViewModel.value
    }

    /**
     * Returns the same instance as viewModel.
     */
    fun getNavigationViewModel(): ConsentRequestViewModel {
        return consentViewModel.value
    }

}
