/*
 * Supplies the owner's ViewModelStore, resolving the lazy owner on first call and reusing it
 * afterwards.
 */
package consent.melrano

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class FragmentViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore =
        owner.value.viewModelStore
}
