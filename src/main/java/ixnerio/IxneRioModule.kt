package ixnerio

import app.logging.LogRedirector

/**
 * Passes this module's log tag and package name to LogRedirector.
 */
internal object IxneRioModule : LogRedirector("IxneRioModule", "com.example.ixnerio") {

    /** The Unity plugin's log switch: [java.util.logging.Level.ALL] or OFF. */
    fun setLogsLevel(level: java.util.logging.Level) {
        logger.level = level
    }
}
