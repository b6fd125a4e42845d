package analytics

/** The ad analytics' parts under the name that the analytics init makes them by. */
internal typealias AnalyticsParams = analytics.dependencies.AnalyticsDependencies
