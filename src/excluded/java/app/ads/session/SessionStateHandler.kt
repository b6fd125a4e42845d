/*
 * Turns each session state change into ad analytics events. A start reports the session type,
 * milestone session numbers and install-age milestones, with a flag guarding each age milestone so
 * it fires once, and then records the open time. A close reports the reason, how long the app was
 * open and any full-screen ad that is showing.
 */
package app.ads.session

import android.os.Bundle
import android.os.SystemClock
import app.analytics.EventImpl
import app.impression.Impression
import appsession.Session
import com.lorrafen.analytics.event.Event.EventBuilder
import java.util.concurrent.TimeUnit
import timeparams.toTimeParam

internal class SessionStateHandler(private val tracker: AdSessionTracker): (Session) -> Unit {

    override fun invoke(session: Session) {
        when (session.state) {
            // session started
            101 -> {
                val eventTracker = tracker.eventTracker
                // The counter is incremented before the type is chosen, so the first start this
                // tracker sees has count 1 and type launch.
                tracker.sessionCount++
                val sessionType = when (tracker.sessionCount) {
                    1 -> "launch"
                    else -> "altTab"
                }
                EventBuilder("ad_start_session").apply {
                    param(sessionType, "type")
                }.also { event ->
                    eventTracker.latInfoProvider.send(event)
                    eventTracker.secondarySink.send(event)
                    event.build().dispatch(eventTracker.sink)
                }
                // Only session ids 2, 3, 4, 5, 10, 20 and 30 produce an extra milestone event; any
                // other id emits nothing here.
                when (session.id) {
                    2 -> EventImpl("start_session_2".toString(), Bundle()).dispatch(eventTracker.sink)
                    3 -> EventImpl("start_session_3".toString(), Bundle()).dispatch(eventTracker.sink)
                    4 -> EventImpl("start_session_4".toString(), Bundle()).dispatch(eventTracker.sink)
                    5 -> EventImpl("start_session_5".toString(), Bundle()).dispatch(eventTracker.sink)
                    10 -> EventImpl("start_session_10".toString(), Bundle()).dispatch(eventTracker.sink)
                    20 -> EventImpl("start_session_20".toString(), Bundle()).dispatch(eventTracker.sink)
                    30 -> EventImpl("start_session_30".toString(), Bundle()).dispatch(eventTracker.sink)
                }

                val now = tracker.clock.now()
                // The age is truncated to whole hours, so an install age of 47h59m counts as 47
                // and still qualifies for day1session.
                val hours = TimeUnit.MILLISECONDS.toHours(now - tracker.config.firstInstallTime)

                // Fires at most once per flag store, for session 2 within the first 48 hours after
                // install.
                if (session.id == 2 &&
                    hours < 48 &&
                    !tracker.flags.isFlagSet(SessionFlags.SESSION_NEAREST_2_DAYS)
                ) {
                    EventImpl("session_nearest2days".toString(), Bundle()).dispatch(eventTracker.sink)
                    tracker.flags.markFlag(SessionFlags.SESSION_NEAREST_2_DAYS)
                }

                if (hours in 24..47 && !tracker.flags.isFlagSet(SessionFlags.DAY_1_SESSION)) {
                    EventImpl("day1session".toString(), Bundle()).dispatch(eventTracker.sink)
                    tracker.flags.markFlag(SessionFlags.DAY_1_SESSION)
                }

                if (hours in 48..71 && !tracker.flags.isFlagSet(SessionFlags.DAY_2_SESSION)) {
                    EventImpl("day2session".toString(), Bundle()).dispatch(eventTracker.sink)
                    tracker.flags.markFlag(SessionFlags.DAY_2_SESSION)
                }

                if (hours < 5 * 24) {
                    // Advances the stored session day once the install age reaches the next day;
                    // falls back to 1 when the install age is beyond the next day.
                    val day = tracker.flags.getSessionDay()
                    // Example with stored day 2: an age of 2.5 days meets the first branch and
                    // becomes 3, an age of 1.5 days keeps 2, and an age of 3.2 days is past day 3,
                    // so it resets to 1.
                    val dayGroup = when {
                        now - tracker.config.firstInstallTime >= day * 86400000L &&
                            now - tracker.config.firstInstallTime < (day + 1) * 86400000L -> day + 1
                        now - tracker.config.firstInstallTime < (day + 1) * 86400000L -> day
                        else -> 1
                    }
                    tracker.flags.setSessionDay(dayGroup)
                    // Each start advances the stored day by at most one, so climbing to 5 needs a
                    // start within each successive day window.
                    if (dayGroup == 5 && !tracker.flags.isFlagSet(SessionFlags.DAYS_5_SESSION_1_EACH)) {
                        EventImpl("days5_session1_each".toString(), Bundle()).dispatch(eventTracker.sink)
                        tracker.flags.markFlag(SessionFlags.DAYS_5_SESSION_1_EACH)
                    }
                }
                tracker.trackAppOpened()
            }
            103 -> tracker.trackAppOpened()
            // app closed
            102 -> {
                val eventTracker = tracker.eventTracker

                // A finishing top activity gives Finish; a missing activity or one that is not
                // finishing gives Background.
                val activity = tracker.activityTracker.topActivity
                val reason = when {
                    activity?.isFinishing == true -> AdAppClosedReason.Finish
                    else -> AdAppClosedReason.Background
                }

                // Takes the first full-screen impression in adLoaders order and skips loaders that
                // have no impression; the result is null when none is full screen.
                val impression: Impression? = tracker.adLoaders
                    .mapNotNull { adLoader ->
                        adLoader.impression
                    }
                    .firstOrNull { impression ->
                        impression.isFullScreen()
                    }

                // With no recorded open (0), the close time is used as the open time, so the
                // reported duration is about zero.
                val openedAtMillis = eventTracker.openedAtMillis.takeIf { it > 0L }
                    ?: SystemClock.elapsedRealtime()
                val now = SystemClock.elapsedRealtime()

                EventBuilder("ad_app_closed").apply {
                    // The builder is handed to fallbackSink before the reason, time and ad params
                    // are set.
                    eventTracker.fallbackSink.send(this)
                    param(reason.name, "reason")
                    param(openedAtMillis.toTimeParam(now, 4), "time_1s")
                    // Without an impression, all three ad params are the literal no; a missing
                    // creativeId becomes unknown.
                    if (impression == null) {
                        param("no", "ad_type")
                        param("no", "creativeId")
                        param("no", "networkName")
                    } else {
                        param(impression.getAdTypeName(), "ad_type")
                        param(impression.creativeId ?: "unknown", "creativeId")
                        param(impression.network.value, "networkName")
                    }
                }.build()
                    .dispatch(eventTracker.sink)
            }
        }
    }
}
