/*
 * Wraps another AdImpressionSource and forwards every screen-name, timing, tracker and impression
 * call to it unchanged, while also holding ad-analytics trackers taken from the dependencies.
 * setConfig is the only mutator: it stores a new AdsConfig and pushes it into the metric reporter
 * and into the revenue reporter's interval.
 */
package com.lorrafen.ads.analytics

import androidx.annotation.Keep
import analytics.dependencies.AdsAnalyticsDependencies
import app.abtest.AbTestController
import app.ads.impression.AdImpressionSource
import app.adsconfig.AdsConfig
import app.analytics2.ConsentEventLogger
import app.analytics6.FireMetricReporter
import app.revenue.RevenueReporter
import app.revenue.RevenueTracker
import callbacks.ResultListener

internal class AdsAnalyticsControllerImpl(
    dependencies: AdsAnalyticsDependencies,
    private val analyticsController: AdImpressionSource
) : AdImpressionSource {

    @Keep
    @Suppress("UNUSED")
    private val abTestWaterfallTracker: AbTestController = dependencies.abTestWaterfallTracker

    @Keep
    @Suppress("UNUSED")
    private val revenueTracker: RevenueTracker = dependencies.revenueTracker

    /**
     * Read by setConfig, which writes each new config's interval into it.
     */
    @Keep
    @Suppress("UNUSED")
    private val revenueNImpressionTracker: RevenueReporter = dependencies.revenueNImpressionTracker

    /**
     * Read by setConfig, which hands it the whole config as sessionInfo.
     */
    @Keep
    @Suppress("UNUSED")
    private val avgEventManager: FireMetricReporter = dependencies.avgEventManager

    private var config: AdsConfig = dependencies.config

    fun setConfig(value: AdsConfig) {
        // An equal config (by equals) is a no-op, so the reporters are not reassigned.
        if (config == value) return
        config = value
        avgEventManager.sessionInfo = value
        revenueNImpressionTracker.interval = value.interval
    }

    override fun setScreenName(screenName: String?) {
        analyticsController.setScreenName(screenName)
    }

    override fun getSessionTime(): Long = analyticsController.getSessionTime()

    override fun getTracker(): ConsentEventLogger = analyticsController.getTracker()

    override fun getImpression(): ResultListener = analyticsController.getImpression()

    override fun getSpentTime(): Long = analyticsController.getSpentTime()
}
