/*
 * Drops the Int code of a (code, Activity) pair and returns the activity.
 */
package app.mirevel

import android.app.Activity

internal object ActivityExtractor : (Pair<Int, Activity>) -> Activity {

    override fun invoke(value: Pair<Int, Activity>): Activity =
        value.second

}
