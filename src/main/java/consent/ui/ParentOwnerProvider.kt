/*
 * Exposes the fragment from ownerProvider as a ViewModelStoreOwner, returning that fragment
 * itself.
 */
package consent.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

internal class ParentOwnerProvider(private val ownerProvider: () -> Fragment) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProvider.invoke()
}
