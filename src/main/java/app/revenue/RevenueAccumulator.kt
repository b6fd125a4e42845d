/*
 * Counts each incoming impression, adds its revenue to the stored total, then checks whether a
 * report is due.
 */
package app.revenue

internal class RevenueAccumulator(
    private val owner: RevenueReporter
) : (Any?) -> Unit {
    override fun invoke(revenue: Any?) {
        with(owner.settings) {
            count += 1

            cumulativeRevenue.set(cumulativeRevenue.get() + revenue as Double)
        }

        owner.reportIfDue()
    }
}
