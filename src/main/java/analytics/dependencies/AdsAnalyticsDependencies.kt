package analytics.dependencies

/** The ad analytics' trackers, under the name that the ads' analytics controller takes them by. */
internal typealias AdsAnalyticsDependencies = analyticscore.AdsAnalyticsComponents
