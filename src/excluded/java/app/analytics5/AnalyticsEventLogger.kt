package app.analytics5

import app.analytics7.EventConsumer
import app.crashlytics.CrashlyticsConfigImpl
import app.crashlytics.StabilityValue
import app.event.Event2
import com.google.firebase.crashlytics.FirebaseCrashlytics

// Writes each event as "name: key=value, ..." to the Crashlytics log.
internal class AnalyticsEventLogger : EventConsumer {

    /**
     * Nothing is logged unless this gate reports enabled.
     */
    private var loggingGate: StabilityValue = CrashlyticsConfigImpl(CrashlyticsConfigImpl.Builder().enabled)

    private val sessionTimer = FirebaseCrashlytics.getInstance()

    override fun track(event: Event2) {
        if (loggingGate.isEnabled()) {
            val builder = StringBuilder(event.name)

            // Pairs follow the map's own iteration order.
            val it = event.data.keys.iterator()
            // Event "open" with {a=1, b=2} logs "open: a=1, b=2"; with no data, just "open".
            if (it.hasNext()) {
                builder.append(": ")
            }
            while (it.hasNext()) {
                val key = it.next()
                builder.append(key).append('=').append(event.data[key])
                // The separator goes only between pairs, never after the last.
                if (it.hasNext()) {
                    builder.append(", ")
                }
            }

            val message = builder.toString()
            sessionTimer.log(message)
        }
    }
}
