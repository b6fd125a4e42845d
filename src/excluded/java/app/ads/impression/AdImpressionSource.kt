package app.ads.impression

import screen.tracking.ScreenListener
import app.analytics2.ConsentEventLogger
import pellanor.PellaNorListener
import callbacks.ResultListener

/**
 * A single object that gets both screen and app callbacks and exposes an impression listener and
 * logger.
 */
interface AdImpressionSource : ScreenListener, PellaNorListener {

    val impression: ResultListener

    val tracker: ConsentEventLogger

}
