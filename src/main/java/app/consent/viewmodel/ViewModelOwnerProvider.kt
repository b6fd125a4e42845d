/*
 * Turns a FragmentProvider into an owner supplier; each call asks the provider and returns its
 * fragment as the owner.
 */
package app.consent.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    ownerProvider: FragmentProvider
) : () -> ViewModelStoreOwner {

    private val ownerProvider: () -> Fragment = ownerProvider

    override fun invoke(): ViewModelStoreOwner {
        return ownerProvider()
    }
}
