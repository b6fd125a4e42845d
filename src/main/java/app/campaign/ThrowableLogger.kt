/*
 * Logs a fixed cache error message together with the throwable itself.
 */
package app.campaign

import app.bratazo.LanviTecModule

internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) =
        LanviTecModule.error("Campaign cache error", error)
}
