/*
 * A consent request fragment that lazily gets one ConsentViewModel from its own ViewModelStore,
 * using the factory that factoryLambda builds for this fragment. Both getViewModel overrides
 * return that same instance.
 */
package consent.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.consent.request.BaseConsentRequestViewModel
import app.consent.request.ConsentRequestFragment
import ui.base.BaseViewModel

internal class ConsentViewModelHolder(factoryLambda: (Fragment) -> ViewModelProvider.Factory) :
    ConsentRequestFragment() {

    /**
     * Unsynchronized lazy that resolves to this fragment itself on first access and backs both the
     * store and the extras.
     */
    private val ownerRef = lazy(
        LazyThreadSafetyMode.NONE,
        ParentOwnerProvider(FragmentProvider(this))
    )

    private val consentViewModel by createViewModelLazy(
        viewModelClass = ConsentViewModel::class,
        storeProducer = ViewModelStoreProvider(ownerRef),
        extrasProducer = ViewModelExtrasProvider(ownerRef),
        factoryProducer = FactoryProvider(factoryLambda, this)
    )

    override fun getViewModel(): BaseViewModel = this.consentViewModel

    override fun getViewModel2(): BaseConsentRequestViewModel = this.consentViewModel
}
