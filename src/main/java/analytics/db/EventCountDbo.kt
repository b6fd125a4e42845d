/*
 * Pairs an event name with its count as an immutable data class compared by value.
 */
package analytics.db

internal data class EventCountDbo(
    val name: String,
    val eventCount: Int
)
