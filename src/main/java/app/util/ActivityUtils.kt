package app.util

import android.app.Activity

/** An activity that is finishing or destroyed can start nothing more. */
fun Activity.isClosed(): Boolean = isFinishing || isDestroyed
