/*
 * Resolves the lazy owner when invoked and returns its store, where the created view models are
 * kept.
 */
package consent.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerRef: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerRef.value.viewModelStore
}
