/*
 * Each call runs the stored provider and casts its result to ViewModelStoreOwner, throwing if it
 * is null or another type.
 */
package melrano

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerSupplier(
    ownerProvider: OwnerProvider
) : () -> ViewModelStoreOwner {

    val ownerProvider: () -> Any? = ownerProvider

    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider.invoke() as ViewModelStoreOwner
    }
}
