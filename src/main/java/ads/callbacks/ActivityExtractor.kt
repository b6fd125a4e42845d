/*
 * Returns the activity half of a (state, activity) pair.
 */
package ads.callbacks

import android.app.Activity

internal object ActivityExtractor : (Pair<Int, Activity>) -> Activity {
    override fun invoke(pair: Pair<Int, Activity>): Activity {
        return pair.second
    }
}
