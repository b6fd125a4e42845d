/*
 * Supplier that returns the fragment it was constructed with on every call.
 */
package consent.ui

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
