/*
 * Returns the view model store of the lazily resolved owner, and resolves that owner on the first
 * call.
 */
package consent.ui2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
