/*
 * Each track call checks loggingGate and, only when analytics logs are enabled, builds one line
 * from the event's name and data map and passes it to the Crashlytics instance fetched when the
 * logger is built. Nothing is built or logged while the gate is off.
 */
package app.analytics5

import app.analytics7.EventConsumer
import com.lorrafen.stability.crashlytics.config.CrashlyticsConfigImpl
import crashlytics.CrashlyticsConfig
import app.event.Event2
import com.google.firebase.crashlytics.FirebaseCrashlytics

// Writes each event as "name: key=value, ..." to the Crashlytics log.
internal class AnalyticsEventLogger : EventConsumer {

    /**
     * Public and mutable, so another gate can be swapped in. It is read again on every track call.
     */
    var loggingGate: CrashlyticsConfig = CrashlyticsConfigImpl(CrashlyticsConfigImpl.Builder().analyticsLogsEnabled)

    private val sessionTimer = FirebaseCrashlytics.getInstance()

    override fun track(event: Event2) {
        if (loggingGate.isAnalyticsLogsEnabled) {
            val builder = StringBuilder(event.getName())

            val it = event.getData().keySet().iterator()
            // The colon is added only when the data has at least one key, so an event with no data
            // logs just its name.
            if (it.hasNext()) {
                builder.append(": ")
            }
            while (it.hasNext()) {
                val key = it.next()
                builder.append(key).append('=').append(event.getData()[key])
                // The comma goes only between entries: name "open" with keys a=1 and b=2 gives
                // "open: a=1, b=2".
                if (it.hasNext()) {
                    builder.append(", ")
                }
            }

            val message = builder.toString()
            sessionTimer.log(message)
        }
    }
}
