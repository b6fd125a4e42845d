/*
 * Persists the install-day index and which once-only session events were already sent.
 */
package app.session

interface SessionStorage {
    fun getDayIndex(): Int
    fun setDayIndex(value: Int)
    fun markEventSent(key: String)
    fun isEventSent(key: String): Boolean
}
