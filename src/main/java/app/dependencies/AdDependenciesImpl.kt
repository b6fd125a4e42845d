/*
 * Implements AdDependencies by passing the constructor's clock, consent logger and mediation
 * params straight through.
 */
package app.dependencies

import ads.impression.MediationAnalyticsParams
import app.analytics2.ConsentEventLogger
import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker
import app.lazy.TimeSource
import app.settings.AdSettings2

internal class AdDependenciesImpl(settings: AdSettings2,
                         override val preferences: TimeSource,
                         reporter: GlobalEventTracker,
                         override val networkSettings: ConsentEventLogger,
                         override val placementConfig: MediationAnalyticsParams) : AdDependencies {


    /**
     * The tracker is exposed only as an EventConsumer; the interface's analytics and eventLogger
     * aliases return this same object.
     */
    override val reporter: EventConsumer = reporter


}
