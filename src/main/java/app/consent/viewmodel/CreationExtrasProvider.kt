/*
 * Gives view model creation extras from a lazily resolved owner: the owner's default extras if it
 * provides a default factory, otherwise CreationExtras.Empty.
 */
package app.consent.viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extras = owner.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                null
            }
        }

        return extras ?: CreationExtras.Empty
    }
}
