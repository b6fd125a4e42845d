/*
 * Keeps a persisted revenue total that grows with every ad quality event. The total is handed to
 * AdValueReporter and cleared when a session event with state 101 arrives on a new calendar day.
 * The shared lock keeps an addition and a flush from interleaving.
 */
package app.revenue

import app.core2.ForwardingSubject
import session.SessionProvider
import app.settings.AdSettings
import app.lazy.TimeSource
import com.f2prateek.rx.preferences2.Preference
import java.util.concurrent.locks.ReentrantLock
import app.lazy.timeMillis

/**
 * Summarizes Ad Revenue daily report and persists it
 */
internal class RevenueTracker(
    settings: AdSettings,
    sessionProvider: SessionProvider,
    adQualityProvider: ForwardingSubject<Any>,
    internal val enabled: Boolean,
    internal val timeSource: TimeSource,
    reporter: AdValueReporter
) {
    internal val reporter: AdRevenueListener = reporter
    internal val sentTimePref: Preference<Long> = settings.sentTime
    internal val revenuePref: Preference<Double> = settings.revenue
    internal val lock = ReentrantLock()

    init {
        // Seeding the send time on first run makes the first day comparison start from now.
        if (!sentTimePref.isSet) {
            sentTimePref.set(timeSource.timeMillis)
        }

        sessionProvider
            .observeSession()
            .map(ValueExtractor)
            .filter(ResultCodeFilter)
            .subscribe(DailyRevenueResetter(this))

        adQualityProvider
            .subscribe(RevenueAccumulatorPref(this))
    }
}
