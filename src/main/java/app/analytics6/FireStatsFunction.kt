/*
 * Reacts to session numbers from FireMetricReporter's subscription. Only the value 102, arriving
 * within seven days of the stored start time, triggers four reportOnce checks that compare stored
 * counters with averages from AdSessionStats.
 */
package app.analytics6

import java.util.concurrent.TimeUnit

/**
 * A function class that takes an argument of type {@code Int?}
 * and returns a Kotlin type {@code kotlin.Unit}.
 *
 */
internal class FireStatsFunction(private val reporter: FireMetricReporter) : Function1<Int?, Unit> {
    override fun invoke(sessionNumber: Int?) {
        if (sessionNumber != 102) return
        // Example: a start on day 0 and a session on day 8 exceeds seven days, so nothing is sent.
        // The test is strictly greater-than, so exactly seven days still passes.
        if (reporter.timeSource.getTimeMillis() - reporter.preferences.getElapsed() > TimeUnit.DAYS.toMillis(7)) return

        reporter.reportOnce("ad_fire_avg_time_7d", reporter.preferences.getCount2(), reporter.sessionInfo.getAvgTime())
        reporter.reportOnce("ad_fire_avg_click_7d", reporter.preferences.bannerClicks + reporter.preferences.interstitialClicks, reporter.sessionInfo.getAvgClick())
        reporter.reportOnce("ad_fire_avg_impression_7d", reporter.preferences.interstitialImpressions, reporter.sessionInfo.getAvgImpression())
        reporter.reportOnce("ad_fire_avg_banner_impression_7d", reporter.preferences.bannerImpressions, reporter.sessionInfo.getAvgBannerImpression())
    }
}
