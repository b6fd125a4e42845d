/*
 * Casts whatever the provider returns to ViewModelStoreOwner; a result that is not an owner throws
 * ClassCastException.
 */
package consent.ui2

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val provider: (() -> Any)) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke() as ViewModelStoreOwner
    }
}
