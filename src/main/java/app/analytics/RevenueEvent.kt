/*
 * Adds ad revenue, type, currency, network, and an optional ad unit and placement to an event.
 */
package app.analytics

/**
 * Revenue events.
 */
interface RevenueEvent : com.lorrafen.analytics.event.Event {

    val revenue: Double

    fun getType(): Int

    fun getCurrency(): String

    val network: String

    val adUnitId: String?

    val placement: String?
}
