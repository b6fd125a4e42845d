/*
 * A predicate that keeps only pairs whose second element is this exact activity instance, compared
 * by reference.
 */
package app.lifecycle2

import androidx.fragment.app.FragmentActivity

class ActivityFragmentFilter(private val activity: FragmentActivity) : Function1<Pair<Int, Any>, Boolean> {

  override fun invoke(pair: Pair<Int, Any>): Boolean {
    return pair.second === activity
  }
}
