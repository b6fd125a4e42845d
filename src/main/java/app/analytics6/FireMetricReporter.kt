/*
 * Sends one-time analytics events when a stored counter reaches a comparison value. On creation it
 * records a start time if none is stored. It then feeds each session number emitted through the
 * session provider into FireStatsFunction, which calls reportOnce.
 */
package app.analytics6

import app.event.Event2
import app.analytics7.EventConsumer
import app.lazy.TimeSource
import app.settings.AdSettings2
import session.SessionProvider
import stats.AdSessionStats

internal class FireMetricReporter(
    sessionProvider: SessionProvider,
    var sessionInfo: AdSessionStats,
    val timeSource: TimeSource,
    val preferences: AdSettings2,
    val eventTracker: EventConsumer

    ) {



    init {
        // Zero means unset, so the first run stores the current time as the start of the seven-day
        // window that FireStatsFunction checks.
        if (preferences.getElapsed() == 0L)
            preferences.setElapsed(timeSource.getTimeMillis())



        sessionProvider.observeSession()
            .flatMap(AsObservableFunction::invoke)
            .subscribe(FireStatsFunction(this)::invoke)
    }

    /**
     * Sends the event once, when [value] has reached [comp].
     */
    fun <T : Comparable<T>> reportOnce(name: String, value: T, comp: T) {
        // Example: value 3 with comp 5 returns early. Value 5 sends the event, which carries comp
        // under "n", and the stored flag then blocks repeats.
        if (value < comp || preferences.isEventSent(name)) return

        Event2.EventBuilder(name).also {
            it.addValue(comp, "n")
        }.toEvent().accept(eventTracker)

        preferences.markEventSent(name)
    }
}
