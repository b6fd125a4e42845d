/*
 * Returns the activity half of a (code, Activity) pair, as ActivityExtractor does.
 */
package app.mirevel

import android.app.Activity

internal object ActivityFromPair : (Pair<Int, Activity>) -> Activity {

    override fun invoke(value: Pair<Int, Activity>): Activity = value.second

}
