package app.ads.impression

import callbacks.ResultListener

/**
 * Implementations may ignore incrementAttempts; ExplicitImpressionId tracks no attempts at all.
 */
interface ImpressionId : ResultListener {

    val id: String

    fun incrementAttempts()
}
