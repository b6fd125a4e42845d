package billing7

import app.logging.LogRedirector
import java.util.logging.Level

/**
 * Stateless singleton that only hands its name and package string to LogRedirector; its messages go to
 * that package's logger.
 */
internal object BillingModule : LogRedirector("BillingModule", "com.lorrafen.billing") {

    fun log(message: String, error: Throwable? = null) {
        logger.log(Level.INFO, message, error)
    }

    /**
     * The level from which the module's messages are printed; OFF prints none.
     */
    fun setLogLevel(level: Level) {
        this.level = level
    }

    fun error(message: String, error: Throwable? = null) {
        logger.log(Level.SEVERE, message, error)
    }
}
