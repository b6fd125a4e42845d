package lanvitec.log

import app.bratazo.LanviTecModule

/**
 * Messages of the cross-promo module, written to its module log.
 */
object LanviTecLog {

    fun i(message: String) {
        LanviTecModule.log(message)
    }

    fun log(message: String?) {
        LanviTecModule.log(message.toString())
    }

    fun log(error: Throwable) {
        LanviTecModule.log(error.toString(), error)
    }

    fun error(error: Throwable) {
        LanviTecModule.error(error.toString(), error)
    }
}
