/*
 * Logs any throwable passed to it; the repository uses it as its doOnError handler.
 */
package lanvitec.config

import lanvitec.log.LanviTecLog

object ThrowableLogger : (@ParameterName("throwable") Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        LanviTecLog.log(p1)
    }
}
