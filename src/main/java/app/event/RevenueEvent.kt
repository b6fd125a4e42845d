/*
 * An event that also carries a revenue amount and its currency.
 */
package app.event

interface RevenueEvent : Event2 {
    fun getCurrency(): String
    fun getRevenue(): Double
}
