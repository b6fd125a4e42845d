/*
 * A predicate that matches only events with code 202, the code emitted by onFragmentStopped.
 */
package app.lifecycle2

import androidx.fragment.app.Fragment

object StoppedFragmentFilter : Function1<Pair<Int, Fragment>, Boolean> {

  override fun invoke(pair: Pair<Int, Fragment>): Boolean {
    return pair.first == 202
  }
}
