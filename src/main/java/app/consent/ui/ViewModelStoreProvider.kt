/*
 * Returns the ViewModelStore of the lazily resolved owner at each call.
 */
package app.consent.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val fragmentProvider: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore by {
        fragmentProvider.value.viewModelStore
    }
