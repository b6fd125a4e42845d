/*
 * Function object that drops the state from a (state, activity) event pair and returns the
 * activity.
 */
package lifecycle.activity

import android.app.Activity

object ActivityFromPair : (Pair<Int, Activity>) -> Activity {

    override fun invoke(pair: Pair<Int, Activity>): Activity {
        return pair.second
    }

}
