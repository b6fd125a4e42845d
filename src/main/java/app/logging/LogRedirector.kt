/*
 * Sends records from the java.util.logging Logger named by module to Android logcat under the
 * given tag. The logger itself lets every level through, so only the inner handler filters
 * records. The handler starts at OFF, so nothing prints until the level property is set.
 */
package app.logging

import android.util.Log
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.LogRecord
import java.util.logging.Logger

abstract class LogRedirector(
    private val tag: String,
    module: String
) {

    private val logHandler = LogcatHandler()

    val logger: Logger = Logger.getLogger(module)

    /**
     * Logs a debug message (CONFIG level, printed as Log.DEBUG).
     */
    fun d(message: String) {
        logger.log(Level.CONFIG, message)
    }

    /**
     * The level from which records are printed; OFF prints none.
     */
    var level: Level
        get() = logHandler.level
        set(value) {
            logHandler.level = value
        }

    init {
        logger.apply {
            // This stops records from also reaching the handlers of parent loggers.
            useParentHandlers = false
            level = Level.ALL
        }

        logHandler.level = Level.OFF
        LogManager.getLogManager().addLogger(logger)
        // The check uses identity, so this exact handler object is attached at most once.
        if (logger.handlers.all { handler -> handler !== logHandler }) {
            logger.addHandler(logHandler)
        }
    }

    private inner class LogcatHandler : Handler() {

        override fun publish(record: LogRecord) {
            if (isLoggable(record)) {
                // Levels that are missing from the map, such as ALL, print at VERBOSE priority.
                val priority = LogLevels.levelPriorities[record.level] ?: Log.VERBOSE
                // A newline always follows the message, and the stack trace comes after it when a
                // throwable is present.
                var logMessage: String = record.message + "\n"

                record.thrown?.let { logMessage += Log.getStackTraceString(it) }

                Log.println(priority, tag, logMessage)
            }
        }

        override fun flush() {
            // empty
        }

        override fun close() {
            // empty
        }
    }
}
