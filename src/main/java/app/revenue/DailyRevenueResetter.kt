/*
 * Runs on each passing session event, and when the current calendar day differs from the stored
 * send time it takes the stored revenue, clears it, moves the send time to now and reports the
 * amount.
 */
package app.revenue

import java.util.Calendar
import app.lazy.calendar
import app.lazy.timeMillis

internal class DailyRevenueResetter(
    private val owner: RevenueTracker
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        val currentTime = owner.timeSource.timeMillis
        val sentTime = owner.sentTimePref.get()
        val calendar = owner.timeSource.calendar

        calendar.timeInMillis = currentTime
        val currentDayOfYear = calendar[Calendar.DAY_OF_YEAR]
        val currentYear = calendar[Calendar.YEAR]

        calendar.timeInMillis = sentTime
        val sentDayOfYear = calendar[Calendar.DAY_OF_YEAR]
        val sentYear = calendar[Calendar.YEAR]

        if (currentDayOfYear != sentDayOfYear || currentYear != sentYear) {
            // Holding the lock keeps RevenueAccumulatorPref from adding revenue between the read
            // and the delete, which would otherwise lose that amount.
            owner.lock.lock()
            val revenue = owner.revenuePref.get()
            owner.revenuePref.delete()
            owner.sentTimePref.set(currentTime)
            owner.lock.unlock()
            // A zero total is cleared but not reported.
            if (revenue != 0.0) {
                owner.reporter.onAdRevenue(revenue)
            }
        }
    }
}
