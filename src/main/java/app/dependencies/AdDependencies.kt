package app.dependencies

import ads.impression.MediationAnalyticsParams
import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.lazy.TimeSource

/**
 * Services handed to ad code; every value is read-only.
 */
interface AdDependencies {


    val preferences: TimeSource

    val reporter: EventConsumer

    val networkSettings: ConsentEventLogger

    val placementConfig: MediationAnalyticsParams

    /** [preferences], under the name that an ad's events read the clock by. */
    val clock: TimeSource
        get() = preferences

    /** [preferences], under the name that the rewarded events read the clock by. */
    val prefs: TimeSource
        get() = preferences

    /** [reporter], under the name that the rewarded events are sent by. */
    val analytics: EventConsumer
        get() = reporter

    /** [networkSettings], under the name that the rewarded events add the consent params by. */
    val config: ConsentEventLogger
        get() = networkSettings

    /** [placementConfig], under the name that the rewarded events add the mediator's params by. */
    val consent: MediationAnalyticsParams
        get() = placementConfig

    /** [reporter], under the name that an ad's events are sent by. */
    val eventLogger: EventConsumer
        get() = reporter


}
