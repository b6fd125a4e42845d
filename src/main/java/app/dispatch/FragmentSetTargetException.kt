package app.dispatch

import androidx.fragment.app.Fragment

/**
 * Reports setting a target fragment, with a message naming the target, request code and fragment;
 * it uses kind 1, shared with FragmentTargetRequestCodeException.
 */
class FragmentSetTargetException(
    fragment: Fragment,
    targetFragment: Fragment,
    requestCode: Int
) : FragmentOperationException(
    1,
    fragment,
    "Attempting to set target fragment $targetFragment with request code " +
        "$requestCode for fragment $fragment"
)
