/*
 * Writes each log entry it receives as a verbose line prefixed by the tag.
 */
package app.remoteconfig

import logging.Logger
import logs.LogEntry

internal class LogHandler(val tag: String) : (LogEntry) -> Unit {

    override fun invoke(entry: LogEntry) {
        Logger.verbose { "$tag --> $entry" }
    }
}
