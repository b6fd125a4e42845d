package controllerlog

import app.install.IdStore
import app.logging.LogRedirector

/**
 * A format controller's impression id: the id of the current load ([id]), kept across the retries of a load (each
 * load start counts an attempt) and renewed once an ad shows, so the next load is a new impression.
 */
internal class AdControllerLogger(val log: LogRedirector) {

    private val ids = IdStore(log)

    val id get() = ids.getId()

    fun onLoadStart() = ids.clear()

    fun onShow() = ids.renew()
}
