/*
 * Turns each revenue amount into an "ads_value" revenue event in USD with an empty bundle and
 * sends it to the global event tracker.
 */
package app.revenue

import android.os.Bundle
import app.analytics7.EventConsumer
import app.analytics7.GlobalEventTracker
import app.event.RevenueEventData

internal class AdValueReporter(
    reporter: GlobalEventTracker
) : AdRevenueListener {

    private val reporter: EventConsumer = reporter

    override fun onAdRevenue(revenue: Double) {
        RevenueEventData(
            "ads_value",
            Bundle(),
            revenue,
            "USD"
        ).accept(reporter)
    }
}
