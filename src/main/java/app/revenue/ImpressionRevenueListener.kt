/*
 * Callback that receives a revenue amount when an impression report is due.
 */
package app.revenue

internal fun interface ImpressionRevenueListener {
    fun onImpressionRevenue(revenue: Double)
}
