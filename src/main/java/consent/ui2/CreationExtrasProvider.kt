/*
 * Supplies creation extras for a lazily resolved owner: the owner's default extras when it has a
 * default factory, otherwise CreationExtras.Empty. Calling it resolves the owner.
 */
package consent.ui2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        val owner1 = owner.value
        return if (owner1 is HasDefaultViewModelProviderFactory)
            owner1.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
