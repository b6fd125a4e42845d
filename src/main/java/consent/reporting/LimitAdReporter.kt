/*
 * Adds limit_ad to an event, set to 1 when isLatEnabled() returns true and 0 otherwise.
 */
package consent.reporting

import app.event.Event2
import callbacks.ResultListener
import consent4.TalviTiaTracker

internal class LimitAdReporter(
    private val limitAdTracking: TalviTiaTracker
) : ResultListener {

    override fun onResult(builder: Event2.EventBuilder) {
        builder.addInt(
            value = if (limitAdTracking.isLatEnabled()) 1 else 0,
            key = "limit_ad"
        )
    }
}
