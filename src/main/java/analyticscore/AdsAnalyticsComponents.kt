package analyticscore

import app.abtest.AbTestController
import app.adsconfig.AdsConfig
import app.analytics2.ConsentEventLogger
import app.analytics6.FireMetricReporter
import app.revenue.RevenueReporter
import app.revenue.RevenueTracker
import callbacks.ResultListener

/** The ad analytics' trackers that AdsSetup makes, as the ads' analytics controller holds them. */
internal class AdsAnalyticsComponents(
    val abTestWaterfallTracker: AbTestController,
    val revenueTracker: RevenueTracker,
    val revenueNImpressionTracker: RevenueReporter,
    val avgEventManager: FireMetricReporter,
    val commonInfoProvider: ConsentEventLogger,
    val resultListener: ResultListener,
    val config: AdsConfig,
)
