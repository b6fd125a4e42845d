package adconfig

import adproviders.InterstitialAdProvider
import android.app.Application
import ads.callbacks.ActivityTracker
import app.consent2.ConsentService
import extras.InterstitialExtras
import mediation2.InterstitialConditionChecker

/**
 * Groups SDK dependencies.
 */
class SdkDependencies {
    /**
     * Fields are typed as Any so both constructors fit; readers must cast to the expected type.
     */
    val context: Any
    val activityTracker: Any
    val consent: Any

    constructor(context: Application, activityTracker: ActivityTracker, consent: ConsentService) {
        this.context = context
        this.activityTracker = activityTracker
        this.consent = consent
    }

    /**
     * Stores objects of different types than the main constructor's parameters.
     */
    constructor() {
        this.context = InterstitialConditionChecker()
        this.activityTracker = InterstitialAdProvider()
        this.consent = InterstitialExtras()
    }
}
