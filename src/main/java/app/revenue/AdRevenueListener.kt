/*
 * Single-method callback that receives one revenue amount as a Double.
 */
package app.revenue

internal fun interface AdRevenueListener {
    fun onAdRevenue(revenue: Double)
}
