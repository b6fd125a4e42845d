package ads.attempt

/** Where a format's load attempts go, under the name that the interstitial analytics hand them by. */
internal typealias AttemptLogger = AttemptReporter
