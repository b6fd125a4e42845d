package logging

import app.logging.LogRedirector
import java.util.logging.Level

/**
 * Logger of the rate dialog module (package prefix com.lorrafen.rate): debug lines, and the important ones
 * (errors) at SEVERE.
 */
object RateLogger : LogRedirector("RateLogger", "com.lorrafen.rate") {

    fun log(message: () -> String) {
        if (logger.isLoggable(Level.CONFIG)) logger.config(message())
    }

    fun logImportant(message: () -> String) {
        logger.severe(message())
    }
}
