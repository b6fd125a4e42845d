/*
 * Counts ad quality events and adds their revenue in settings, on the io scheduler. It passes the
 * running total to ImpressionReporter every interval events and also checks once at subscription.
 */
package app.revenue

import app.core2.ForwardingSubject
import app.settings.AdSettings
import io.reactivex.schedulers.Schedulers

/**
 * Ad impression Ad Revenue tracking module.
 */
internal class RevenueReporter(
    var interval: Int,
    adQualityProvider: ForwardingSubject<Any>,
    settings: AdSettings,
    listener: ImpressionReporter,
    internal val enabled: Boolean
) {

    internal val settings: RevenueSettings = settings
    private val listener: ImpressionRevenueListener = listener

    init {
        adQualityProvider
            .observeOn(Schedulers.io())
            .doOnSubscribe(ReportCheckFunction(this))
            .subscribe(RevenueAccumulator(this))
    }

    /**
     * Report Ad Revenue if [interval] impression is reached.
     */
    internal fun reportIfDue() {
        settings.run {
            val currentCount = count

            // E.g. with interval 5 and lastReported 10, a count of 15 reports and a count of 12
            // does not.
            if ((currentCount - lastReported) % interval == 0 && currentCount != lastReported) {
                val revenue = cumulativeRevenue.get()
                listener.onImpressionRevenue(revenue)
                lastReported = currentCount
            }
        }
    }
}
