package app.ads.impression

import callbacks.ResultListener

/**
 * Implementations may ignore incrementAttempts; ExplicitImpressionId tracks no attempts at all.
 */
interface ImpressionId : ResultListener {

    val id: String

    fun incrementAttempts()

    /** [onResult], under the name that the banner analytics add the id by. */
    fun addToEvent(builder: app.event.Event2.EventBuilder) = onResult(builder)

    /** [onResult], under the name that the interstitial analytics add the id by. */
    fun addTo(builder: app.event.Event2.EventBuilder) = onResult(builder)

    /** [onResult], under the name that the rewarded analytics add the id by. */
    fun applyTo(builder: app.event.Event2.EventBuilder) = onResult(builder)
}
