/*
 * Calls the producer on each call and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException if it is not one.
 */
package consent.melrano

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
