package app.events.model

/**
 * A stored analytics event, one row of the events table (id, time, name, payload_text,
 * immediate_event). Immediate events are sent at once and are left out of the stored-event count.
 */
data class EventModel(
    val id: Long,
    val time: Long,
    val name: String?,
    val payloadText: String?,
    val excludedFromCount: Boolean,
)
