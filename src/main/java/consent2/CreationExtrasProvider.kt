/*
 * Supplies creation extras for the lazy ViewModel, using the owner's default extras when it has
 * them and CreationExtras.Empty otherwise.
 */
package consent2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class CreationExtrasProvider(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading lazyOwner.value resolves the shared owner on first use.
        return if (lazyOwner.value is HasDefaultViewModelProviderFactory) {
            (lazyOwner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
