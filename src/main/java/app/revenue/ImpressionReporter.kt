/*
 * Sends impression revenue to the global event tracker as "ads_value_nimpression" USD revenue
 * events. It sends screenshot notices as plain "ad_screenshot_taken" events, and both kinds carry
 * empty bundles.
 */
package app.revenue

import android.os.Bundle
import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker
import app.event.RevenueEventData
import app.event.SimpleEvent
import app.screenshot.ScreenshotListener

internal class ImpressionReporter(
    reporter: GlobalEventTracker
) : ImpressionRevenueListener, ScreenshotListener {

    private val reporter: EventConsumer = reporter

    /**
     * RevenueReporter calls this with the running total each time its interval of impressions is
     * reached.
     */
    override fun onImpressionRevenue(revenue: Double) {
        RevenueEventData(
            "ads_value_nimpression",
            Bundle(),
            revenue,
            "USD"
        ).accept(reporter)
    }

    /** Called when ad screenshot is taken */
    override fun onScreenshotTaken() {
        SimpleEvent("ad_screenshot_taken", Bundle()).accept(reporter)
    }
}
