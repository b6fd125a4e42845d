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

    fun getImpression(): ResultListener

    fun getTracker(): ConsentEventLogger

    /** [getTracker], under the name that AdsSetup reads. */
    val commonInfoProvider: ConsentEventLogger
        get() = getTracker()

    /** [getImpression], under the name that AdsSetup reads. */
    val resultListener: ResultListener
        get() = getImpression()

}
