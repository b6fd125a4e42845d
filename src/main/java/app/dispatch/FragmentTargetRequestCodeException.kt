/*
 * Reports reading a fragment's target request code, using kind 1 like FragmentSetTargetException.
 */
package app.dispatch

import androidx.fragment.app.Fragment

class FragmentTargetRequestCodeException(
    fragment: Fragment
) : FragmentOperationException(
    1,
    fragment,
    "Attempting to get target request code from fragment $fragment"
)
