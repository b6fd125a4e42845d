/*
 * Reports setting a fragment's user visible hint, including the requested Boolean in the message;
 * it extends FragmentException without a kind.
 */
package app.dispatch

import androidx.fragment.app.Fragment

class FragmentUserVisibleHintException(
    fragment: Fragment,
    userVisibleHint: Boolean
) : FragmentException(
    fragment,
    "Attempting to set user visible hint to $userVisibleHint for fragment $fragment"
)
