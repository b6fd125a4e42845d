/*
 * Logging object for the consent module, built on LogRedirector, with plain and lazy FINE and
 * WARNING helpers.
 */
package consent5

import app.logging.LogRedirector
import java.util.logging.Level

internal object ConsentModule : LogRedirector(
    tag = "ConsentModule",
    module = "com.lorrafen.consent2"
) {

    fun debug(message: String) {
        logger.fine(message)
    }

    fun log(message: String) {
        logger.fine(message)
    }

    /**
     * The lambda runs only when FINE is enabled, so costly messages are not built otherwise.
     */
    fun log(message: () -> String) {
        if (logger.isLoggable(Level.FINE)) logger.fine(message())
    }

    fun warning(message: () -> String) {
        if (logger.isLoggable(Level.WARNING)) logger.warning(message())
    }
}
