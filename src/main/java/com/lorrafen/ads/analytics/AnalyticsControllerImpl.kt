/*
 * Implements AdImpressionSource directly from injected analytics components. Screen names go to
 * the screen listener, session time and spent time both come from the stability tracker, and the
 * tracker and impression getters return the stored dependency instances as they are.
 */
package com.lorrafen.ads.analytics

import androidx.annotation.Keep
import analytics.dependencies.AnalyticsDependencies
import app.ads.impression.AdImpressionSource
import app.analytics2.ConsentEventLogger
import app.screenshot.ScreenshotTracker
import app.session.SessionManager
import ads.spent.SpentTracker
import pellanor.StabilityTracker
import callbacks.ResultListener
import screen.tracking.ScreenListener
import settings.AppVersionTracker

internal class AnalyticsControllerImpl(
    dependencies: AnalyticsDependencies
) : AdImpressionSource {

    @Keep
    @Suppress("UNUSED")
    private val screenshotTracker: ScreenshotTracker = dependencies.screenshotTracker

    @Keep
    @Suppress("UNUSED")
    private val spentTimeTracker: SpentTracker = dependencies.spentTimeTracker

    @Keep
    @Suppress("UNUSED")
    private val appUpdateTracker: AppVersionTracker = dependencies.appUpdateTracker

    @Keep
    @Suppress("UNUSED")
    private val sessionEventManager: SessionManager = dependencies.sessionEventManager

    /**
     * The only target of setScreenName; the value, null included, is passed on unchanged.
     */
    @Keep
    @Suppress("UNUSED")
    private val screenNameController: ScreenListener = dependencies.screenNameController

    /**
     * Answers both getSessionTime and getSpentTime, so the two values come from one source.
     */
    @Keep
    @Suppress("UNUSED")
    private val stabilityTracker: StabilityTracker = dependencies.stabilityTracker

    private val sessionInfo: ConsentEventLogger = dependencies.sessionInfo

    private val dataTracker: ResultListener = dependencies.dataTracker

    private val sessionEvents: ResultListener = dependencies.sessionEvents

    override fun setScreenName(screenName: String?) = screenNameController.setScreenName(screenName)

    override fun getSessionTime(): Long = stabilityTracker.getSessionTime()

    /**
     * Returns the same instance on every call, captured at construction.
     */
    override fun getTracker(): ConsentEventLogger = sessionInfo

    /**
     * Returns sessionEvents, not dataTracker, even though both are ResultListener.
     */
    override fun getImpression(): ResultListener = sessionEvents

    override fun getSpentTime(): Long = stabilityTracker.getSpentTime()
}
