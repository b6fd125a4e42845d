/*
 * Delivery settings of an event: target services, an optional token, and flags.
 */
package app.event

interface EventInfo {
    fun isImmediate(): Boolean
    fun getAdjustToken(): String?
    fun isGdprEvent(): Boolean
    fun hasAdjustToken(): Boolean
    fun getServices(): Set<String>
}
