/*
 * Turns the supplied fragment into its ViewModelStoreOwner by cast, which holds for androidx
 * Fragment.
 */
package consent2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProvider(private val ownerProvider: () -> Fragment) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProvider() as ViewModelStoreOwner
}
