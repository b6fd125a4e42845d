package app.campaign

import app.bratazo.LanviTecModule

/**
 * Logs only that loading started; name and result are ignored.
 */
internal class LoadResultLogger(name: String) : (jq.b_2) -> Unit {
    override fun invoke(result: jq.b_2) {
        LanviTecModule.instance.log("Loading started")
    }
}
