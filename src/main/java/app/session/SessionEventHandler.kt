/*
 * Reacts to each session update by its state code. 101 starts a session, 102 closes it, 103
 * records a reopen, and any other code is ignored. On start it counts the session and sends a
 * start event. It also fires milestone events based on the session id and the hours since install,
 * advances a stored day index and records the open time. On close it reports the reason, the time
 * since the last open and the first non-banner impression. Once-only events check a storage flag
 * before sending and set it afterwards, so later sessions skip them.
 */
package app.session

import android.os.SystemClock
import app.event.EventBuilder
import app.event.SimpleEvent
import app.ads.AdFormat2
import app.lazy.timeMillis
import app.time.Durations
import session.SessionInfo
import java.util.concurrent.TimeUnit

internal class SessionEventHandler(private val manager: SessionManager) : (SessionInfo) -> Unit {
    override fun invoke(session: SessionInfo) {
        when (session.state) {
            101 -> {
                with(manager) {

                    // sessionCount lives in memory starting at 0. The first start this manager
                    // sees is therefore reported as launch, and every later one as altTab.
                    sessionCount++

                    // Start session
                    with(analytics) {
                        EventBuilder("ad_start_session").apply {
                            addValue(
                                if (sessionCount == 1) {
                                    "launch"
                                } else {
                                    "altTab"
                                },
                                "type"
                            )
                            // Extra parameters from latInfoProvider and settings are appended to
                            // the start event.
                            latInfoProvider.onResult(this)
                            settings.onResult(this)
                        }
                            .toEvent()
                            .accept(analytics)
                    }
                    // Milestone events for session ids 2, 3, 4, 5, 10, 20 and 30. Any other id
                    // sends nothing here. These are not guarded by storage flags.
                    when (session.id) {
                        2 -> {
                            SimpleEvent(name = "start_session_2")
                                .accept(analytics.analytics)
                        }
                        3 -> {
                            SimpleEvent(name = "start_session_3")
                                .accept(analytics.analytics)
                        }
                        4 -> {
                            SimpleEvent(name = "start_session_4")
                                .accept(analytics.analytics)
                        }
                        5 -> {
                            SimpleEvent(name = "start_session_5")
                                .accept(analytics.analytics)
                        }
                        10 -> {
                            SimpleEvent(name = "start_session_10")
                                .accept(analytics.analytics)
                        }
                        20 -> {
                            SimpleEvent(name = "start_session_20")
                                .accept(analytics.analytics)
                        }
                        30 -> {
                            SimpleEvent(name = "start_session_30")
                                .accept(analytics.analytics)
                        }
                    }

                    val timeMillis = calendar.timeMillis
                    val installTimeDiff = timeMillis -
                            appInfo.getInstallTime()
                    // Conversion truncates. For example, 47 hours 59 minutes since install gives
                    // 47.
                    val hoursDay1 = TimeUnit.MILLISECONDS
                        .toHours(installTimeDiff)
                    // Sent only when the second session starts less than 48 hours after install,
                    // and only once.
                    if (session.id == 2 && hoursDay1 < 2 * 24 &&
                        !storage.isEventSent("session_nearest2days")
                    ) {
                        SimpleEvent(name = "session_nearest2days")
                            .accept(analytics.analytics)
                        storage.markEventSent("session_nearest2days")
                    }

                    // day1session covers hours 24 to 47 after install and day2session covers hours
                    // 48 to 71. Each is sent at most once.
                    if (hoursDay1 >= 24 && hoursDay1 < 24 * 2 &&
                        !storage.isEventSent("day1session")
                    ) {
                        SimpleEvent(name = "day1session")
                            .accept(analytics.analytics)
                        storage.markEventSent("day1session")
                    }
                    if (hoursDay1 >= 24 * 2 && hoursDay1 < 24 * 3 &&
                        !storage.isEventSent("day2session")
                    ) {
                        SimpleEvent(name = "day2session")
                            .accept(analytics.analytics)
                        storage.markEventSent("day2session")
                    }
                    val installHoursDay5 = hoursDay1
                    // The day index is only updated within the first 120 hours after install.
                    if (installHoursDay5 < 24 * 5) {
                        val storedDay = storage.getDayIndex()
                        val installTimeMillisPassed = timeMillis -
                                appInfo.getInstallTime()
                        // Example with 30 hours passed: storedDay 1 falls in [24h, 48h), so it
                        // gives 2. storedDay 2 is not in [48h, 72h) but is below 72h, so it stays
                        // 2. storedDay 0 matches neither branch, so it gives 1.
                        var newDay = when {
                            installTimeMillisPassed >= storedDay * (24 * 60 * 60 * 1000L) &&
                                    installTimeMillisPassed < (storedDay + 1) * (24 * 60 * 60 * 1000L) -> storedDay + 1
                            installTimeMillisPassed < (storedDay + 1) * (24 * 60 * 60 * 1000L) -> storedDay
                            else -> 1
                        }
                        storage.setDayIndex(newDay)

                        // days5_session1_each is sent once, when the computed day first reaches 5.
                        if (newDay == 5 && !storage.isEventSent("days5_session1_each")) {
                            SimpleEvent(name = "days5_session1_each")
                                .accept(analytics.analytics)
                            storage.markEventSent("days5_session1_each")
                        }
                    }
                    // Every start ends by resetting appOpenedAt and sending ad_app_opened.
                    markAppOpened(manager)
                }
            }

            102 -> {
                // A missing activity counts as not finishing, which gives reason 2.
                val isFinishing = manager
                    .activityTracker
                    .findActivity()
                    ?.isFinishing == true
                // 1 when the activity is finishing, 2 otherwise
                val closeReason = if (isFinishing) 1 else 2
                // Wrappers without impression data are dropped, and the first non-banner
                // impression in list order is kept.
                val impression = manager.impressions
                    .mapNotNull { wrapper ->
                        wrapper.impressionData
                    }
                    .firstOrNull { impression ->
                        impression.adType != AdFormat2.BANNER
                    }
                with(manager.analytics) {

                    // Session info
                    val openedAt = appOpenedAt.takeIf { it > 0 } ?: SystemClock.elapsedRealtime()
                    val now = SystemClock.elapsedRealtime()

                    EventBuilder(
                        name = "ad_app_closed"
                    ).apply {
                        remoteConfig.onResult(this)
                        addValue(
                            CloseReason.label(closeReason),
                            "reason"
                        )
                        addValue(
                            Durations.seconds(openedAt, now),
                            "time_1s"
                        )
                        // With no non-banner impression, all three fields report "no". A missing
                        // creativeId alone reports "unknown".
                        if (impression == null) {
                            addValue("no", "ad_type")
                            addValue("no", "creativeId")
                            addValue("no", "networkName")
                        } else {
                            addValue(
                                impression.adType.label,
                                "ad_type"
                            )
                            addValue(
                                impression.creativeId ?: "unknown",
                                "creativeId"
                            )
                            addValue(
                                impression.network.value,
                                "networkName"
                            )
                        }
                    }
                        .toEvent()
                        .accept(analytics)
                }
            }

            103 -> {
                // 103 only resets the open time and sends ad_app_opened. It does not count a
                // session.
                manager.markAppOpened(manager)
            }

            else -> Unit
        }
    }
}
