/*
 * Base runtime exception for fragment misuse that carries the offending fragment alongside the
 * message.
 */
package app.dispatch

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String
) : RuntimeException(message)
