/*
 * Reports an attempt to get a fragment's retain-instance setting, passing kind 0.
 */
package app.dispatch

import androidx.fragment.app.Fragment

class FragmentRetainInstanceException(
    fragment: Fragment
) : FragmentOperationException(
    0,
    fragment,
    "Attempting to get retain instance for fragment $fragment"
)
