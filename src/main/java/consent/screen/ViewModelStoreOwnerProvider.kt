/*
 * Adapts FragmentProvider into a ViewModelStoreOwner supplier that returns the wrapped fragment.
 */
package consent.screen

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProvider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider()
    }
}
