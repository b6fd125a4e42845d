/*
 * True for a (code, Activity) pair whose code is 102.
 */
package app.mirevel

import android.app.Activity

internal object Is102Check : (Pair<Int, Activity>) -> Boolean {

    override fun invoke(value: Pair<Int, Activity>): Boolean = value.first == 102

}
