/*
 * Turns a fragment supplier into a ViewModelStoreOwner supplier, since a Fragment is itself a
 * ViewModelStoreOwner.
 */
package cyvotra

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class OwnerLookup(private val ownerGetter: Function0<Fragment>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerGetter()
    }
}
