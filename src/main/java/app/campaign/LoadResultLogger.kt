/*
 * Logs a fixed start message when it gets a Disposable and does nothing else with it.
 */
package app.campaign

import app.bratazo.LanviTecModule

internal class LoadResultLogger(name: String) : (io.reactivex.disposables.Disposable) -> Unit {
    override fun invoke(result: io.reactivex.disposables.Disposable) {
        LanviTecModule.log("Loading started")
    }
}
