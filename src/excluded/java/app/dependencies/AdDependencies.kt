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


}
