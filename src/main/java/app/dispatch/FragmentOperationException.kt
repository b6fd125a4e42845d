/*
 * Subtype of FragmentException taking an integer kind, which the subclasses here set to 0 or 1.
 */
package app.dispatch

import androidx.fragment.app.Fragment

abstract class FragmentOperationException(
    kind: Int,
    fragment: Fragment,
    message: String
) : FragmentException(fragment, message)
