/*
 * Supplies creation extras by resolving the lazy owner on each call, returning its default extras,
 * or CreationExtras.Empty when the owner has no default factory.
 */
package consent.screen

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(private val owner: Lazy<ViewModelStoreOwner>) :
    (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
