package logging

import app.logging.LogRedirector
import java.util.logging.Level

/**
 * Logger of the ads module (package prefix com.lorrafen.ads); its level is set by the game through AdsPlugin.
 */
object AdsLog : LogRedirector("AdsLog", "com.lorrafen.ads") {

    /**
     * Debug line; the message is built only when the logger takes CONFIG records.
     */
    fun d(message: () -> String) {
        if (logger.isLoggable(Level.CONFIG)) logger.config(message())
    }
}
