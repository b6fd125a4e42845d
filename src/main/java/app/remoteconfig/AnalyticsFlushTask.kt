/*
 * A retry rule over the given repeat array that logs a verbose line when it is reset.
 */
package app.remoteconfig

import logging.Logger
import util.reactive.RetryRule

internal class AnalyticsFlushTask(
    val tag: String,
    val repeats: IntArray
) : RetryRule(repeats, false) {

    override fun reset() {
        Logger.verbose { "$tag --> Reset." }
    }
}
