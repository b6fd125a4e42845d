package adlogging

/** Reports a format's load attempts, under the name that AdsSetup makes it by. */
internal typealias ImpressionLogger = ads.attempt.AttemptReporter
