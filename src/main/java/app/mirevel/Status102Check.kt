/*
 * True for a (code, Activity) pair whose code is 102, like Is102Check.
 */
package app.mirevel

import android.app.Activity

internal object Status102Check : (Pair<Int, Activity>) -> Boolean {

    override fun invoke(value: Pair<Int, Activity>): Boolean =
        value.first == 102

}
