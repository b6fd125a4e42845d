/*
 * Maps java.util.logging levels to Android Log priorities. FINEST, FINER and FINE all become
 * VERBOSE, and CONFIG becomes DEBUG.
 */
package app.logging

import android.util.Log
import java.util.logging.Level

internal object LogLevels {

    val levelPriorities = mapOf(
        Level.FINEST to Log.VERBOSE,
        Level.FINEST to Log.VERBOSE,
        Level.FINER to Log.VERBOSE,
        Level.FINE to Log.VERBOSE,
        Level.CONFIG to Log.DEBUG,
        Level.INFO to Log.INFO,
        Level.WARNING to Log.WARN,
        Level.SEVERE to Log.ERROR
    )
}
