/*
 * Each call resolves the lazy owner and returns its default creation extras, or a_2.a_3.b when the
 * owner has no default factory.
 */
package app.consent.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import q3.a_2

class CreationExtrasProvider(private val fragmentProvider: Lazy<ViewModelStoreOwner>) :
    () -> a_2 by {
        val owner = fragmentProvider.value
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.a_3.b
    }
