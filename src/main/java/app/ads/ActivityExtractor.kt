/*
 * Function object that takes an (Int, Activity) pair and returns the Activity, dropping the
 * number.
 */
package app.ads

import android.app.Activity

object ActivityExtractor : (Pair<Int, Activity>) -> Activity {
    override fun invoke(it: Pair<Int, Activity>) = it.second
}
