package abtestanalytics

/** Reports the waterfall A/B group ("ab_waterfall"), under the name that AdsSetup makes it by. */
internal typealias AbTestLogger = app.abtest.AbGroupEventReporter

/** Follows the waterfall A/B group into the sessions, under the name that AdsSetup makes it by. */
internal typealias AbTestTracker = app.abtest.AbTestController
