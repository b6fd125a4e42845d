/*
 * Contract for sending one named event with an insertion-ordered map of string parameters.
 */
package analytics.events

import java.util.LinkedHashMap

internal interface EventSender {
    fun sendEvent(name: String, params: LinkedHashMap<String, String>)
}
