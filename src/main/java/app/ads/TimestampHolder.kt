/*
 * Stores the clock time each time the subject emits 4 and returns the latest one on request.
 * Before any 4 arrives, getTimestamp returns 0.
 */
package app.ads

import app.core2.ForwardingSubject
import app.lazy.TimeSource

internal class TimestampHolder(
    backButtonSubject: ForwardingSubject<Int>,
    calendar: TimeSource
) : TimestampProvider {
    private var timestampMillis = 0L

    init {
        // Remembers the time of the latest value 4
        backButtonSubject.filter(IsCountFour)
            .subscribe { timestampMillis = calendar.getTimeMillis() }
    }

    override fun getTimestamp() = timestampMillis
}
