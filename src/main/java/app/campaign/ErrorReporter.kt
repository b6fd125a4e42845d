/*
 * Logs a throwable's message, with a prefix, through LanviTecModule.error.
 */
package app.campaign

import app.bratazo.LanviTecModule

internal class ErrorReporter(name: String) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        LanviTecModule.error("Loading error: ${e.message}")
    }
}
