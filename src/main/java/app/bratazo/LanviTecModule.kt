package app.bratazo

import app.logging.LogRedirector
import java.util.logging.Level

/**
 * Singleton logger that tags cross-promo log output with this module name; its messages go to the
 * module's logger.
 */
public object LanviTecModule : LogRedirector(
    tag = "LanviTecModule",
    module = "com.lorrafen.lanvitec"
) {

    /** The module, in the call form of its Java callers. */
    @JvmStatic
    val instance: LanviTecModule
        get() = this

    fun log(message: String, error: Throwable? = null) {
        logger.log(Level.INFO, message, error)
    }

    fun error(message: String, error: Throwable? = null) {
        logger.log(Level.SEVERE, message, error)
    }
}
