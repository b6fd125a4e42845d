/*
 * Reports reuse of a fragment, naming it and its previous ID; it extends FragmentException
 * directly, with no kind.
 */
package app.dispatch

import androidx.fragment.app.Fragment

class FragmentReuseException(
    fragment: Fragment,
    previousFragmentId: String
) : FragmentException(
    fragment,
    "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
)
