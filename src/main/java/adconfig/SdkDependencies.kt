package adconfig

import android.app.Application
import ads.callbacks.ActivityTracker
import app.consent2.ConsentService
import app.time.SystemTimeSource

/**
 * Groups SDK dependencies.
 */
internal class SdkDependencies {
    /**
     * What the networks start with: the app, its activities and the consent.
     */
    val context: Application
    val activityTracker: ActivityTracker
    val consent: ConsentService

    /** The device clock, for the networks' init times. */
    val clock = SystemTimeSource()

    constructor(context: Application, activityTracker: ActivityTracker, consent: ConsentService) {
        this.context = context
        this.activityTracker = activityTracker
        this.consent = consent
    }

}
