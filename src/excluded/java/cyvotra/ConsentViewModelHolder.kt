/*
 * Consent request fragment whose view model is created lazily and scoped to this fragment.
 * OwnerLookup resolves to the fragment itself, which supplies the ViewModelStore and default
 * creation extras, and the factory function receives this fragment. The owner lazy uses no
 * locking, so resolving it assumes access from a single thread.
 */
package cyvotra

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ui.base.BaseViewModel
import app.consent.request.BaseConsentRequestViewModel
import app.consent.request.ConsentRequestFragment

internal class ConsentViewModelHolder(
    factory: Function1<Fragment, ViewModelProvider.Factory>
) : ConsentRequestFragment() {
    private val viewModelLazy: Lazy<ConsentViewModel>

    init {
        val factoryProducer = ViewModelFactoryLambda(factory, this)
        val fragmentProvider = FragmentProvider(this)
        val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE, OwnerLookup(fragmentProvider))
        viewModelLazy = createViewModelLazy(
            ConsentViewModel::class,
            ViewModelStoreLambda(ownerLazy),
            CreationExtrasLambda(ownerLazy),
            factoryProducer
        )
    }

    /**
     * Both properties return the same cached instance, and the first access of either one creates
     * or fetches it.
     */
    override val viewModel: BaseViewModel
        get() = viewModelLazy.value
    override val viewModel2: BaseConsentRequestViewModel
        get() = viewModelLazy.value
}
