/*
 * Connects session lifecycle to ad analytics. Construction subscribes to the session stream, and
 * each session's state changes reach SessionStateHandler, which reads this tracker's
 * collaborators, counter, flags and clock. The open time written here is shared through
 * eventTracker with the close handling.
 */
package app.ads.session

import adconfig.AdConfigSource
import analyticsparams.AnalyticsParamsProvider
import android.os.Bundle
import android.os.SystemClock
import app.ads.state.AdStateSource
import app.analytics.EventImpl
import app.install.InstallAgeProvider
import appanalytics.AnalyticsSender
import appsession.SessionSource
import clock.Clock
import lifecycle.activity.ActivityTracker

class AdSessionTracker(
    val config: InstallAgeProvider,
    latInfoProvider: AnalyticsParamsProvider,
    sender: AnalyticsSender,
    sessionSource: SessionSource,
    adConfig: AdConfigSource,
    val activityTracker: ActivityTracker,
    val adLoaders: List<AdStateSource>,
    val flags: SessionFlags,
    val clock: Clock
) {

    internal val eventTracker = AdEventTracker(latInfoProvider, sender, adConfig)

    /**
     * Counts session starts in memory since construction; the handler reports the first start as
     * launch and later ones as altTab.
     */
    internal var sessionCount = 0

    init {
        sessionSource.asObservable()
            .switchMap(SessionObservableMapper::invoke)
            .subscribe(SessionStateHandler(this)::invoke)
    }

    internal fun trackAppOpened() {
        eventTracker.openedAtMillis = SystemClock.elapsedRealtime()
        EventImpl("ad_app_opened".toString(), Bundle()).dispatch(eventTracker.sink)
    }
}
