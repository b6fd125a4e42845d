package app.ads

import app.core2.ForwardingSubject
import app.lazy.TimeSource
import vq.n_2

internal class TimestampHolder(
    backButtonSubject: ForwardingSubject<Int>,
    calendar: TimeSource
) : TimestampProvider {
    /**
     * Stays 0 until the first value 4 arrives.
     */
    private var timestampMillis = 0L

    init {
        // Remembers the time of the latest value 4
        n_2(backButtonSubject, IsCountFour)
            .y { timestampMillis = calendar.timeMillis }
    }

    override fun getTimestamp() = timestampMillis
}
