package impressioncount

/** Reports the daily ad revenue ("ads_value"), under the name that AdsSetup makes it by. */
internal typealias ImpressionSessionLogger = app.revenue.AdValueReporter

/** Sums the ad revenue of a day, under the name that AdsSetup makes it by. */
internal typealias ImpressionSessionTracker = app.revenue.RevenueTracker

/** Reports the revenue of every n impressions ("ads_value_nimpression"), under the name that AdsSetup makes it by. */
internal typealias ImpressionCountLogger = app.revenue.ImpressionReporter

/** Counts the impressions and their revenue, under the name that AdsSetup makes it by. */
internal typealias ImpressionCountTracker = app.revenue.RevenueReporter
