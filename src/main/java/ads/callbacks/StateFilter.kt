/*
 * Predicate passing (state, activity) pairs whose state is among the given codes.
 */
package ads.callbacks

import android.app.Activity

internal class StateFilter(
    private val states: IntArray
) : (Pair<Int, Activity>) -> Boolean {
    override fun invoke(pair: Pair<Int, Activity>): Boolean {
        return pair.first in states
    }
}
