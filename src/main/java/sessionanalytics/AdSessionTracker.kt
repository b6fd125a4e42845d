package sessionanalytics

/** Sends the seven-day averages' events ("ad_fire_avg_*"), under the name that AdsSetup makes it by. */
internal typealias AdSessionTracker = app.analytics6.FireMetricReporter
