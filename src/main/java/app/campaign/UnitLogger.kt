/*
 * Logs a fixed save-failure message and leaves out the throwable's details.
 */
package app.campaign

import app.bratazo.LanviTecModule

internal object UnitLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) =
        LanviTecModule.error("Failed to save campaign")
}
