/*
 * A consent request fragment that gets its ConsentViewModel through createViewModelLazy. The
 * store, extras and factory producers share one lazily resolved owner, so the first access to
 * either getter builds the ViewModel and later calls return the same instance.
 */
package consent2

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import app.consent.request.BaseConsentRequestViewModel
import app.consent.request.ConsentRequestFragment
import ui.base.BaseViewModel
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

internal class ConsentViewModelHolder(
    factoryFunction: (Fragment) -> ViewModelProvider.Factory,
) : ConsentRequestFragment() {

    private val viewModel: Lazy<ConsentViewModel> = run {
        // one owner lazy shared by the store and extras producers
        val lazyOwner = lazy(mode = LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(ownerProvider = FragmentProvider(this)))
        createViewModelLazy(
            viewModelClass = ConsentViewModel::class,
            storeProducer = ViewModelStoreProvider(lazyOwner),
            extrasProducer = CreationExtrasProvider(lazyOwner),
            factoryProducer = ViewModelFactoryProvider(
                factoryFunction,
                holder = this
            )
        )
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel.value
    }

    override fun getViewModel2(): BaseConsentRequestViewModel {
        return viewModel.value
    }
}
