package app.analytics

/**
 * Provides [Set] of switched ON services.
 * [isImmediate] should return true if [Event] requires immediate data send to server.
 * [getAdjustToken] returns custom Adjust token for current [Event].
 */
interface EventInfo {
    /**
     * Set of services that must use this event.
     */
    val services: Set<String>
    fun isImmediate(): Boolean
    fun getAdjustToken(): String?
    fun isGdprEvent(): Boolean
    fun isMl(): Boolean
    /**
     * A non-null adjust token is not enough on its own; check this as well.
     */
    fun hasValidToken(): Boolean
}
