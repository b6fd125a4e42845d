/*
 * Resolves the lazy owner on first use, then returns its default CreationExtras if it has a
 * default ViewModel factory, otherwise CreationExtras.Empty.
 */
package melrano

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val lifecycleOwner = owner.value
        val factoryOwner = lifecycleOwner as? HasDefaultViewModelProviderFactory
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
