package abtest

import app.logging.LogRedirector

/**
 * Single instance that passes a fixed tag and package name to LogRedirector.
 */
internal object AbTestModule : LogRedirector("AbTestModule", "com.lorrafen.abtest")
{
    /** The logger, as the A/B test plugin calls it. */
    val L: AbTestModule
        get() = this

    fun e(error: Throwable) {
        logger.log(java.util.logging.Level.SEVERE, error.message, error)
    }
}
