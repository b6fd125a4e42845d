package events

/** The events already sent once (see EventsSettingsCache). */
interface EventsSettings {

    fun markEventSent(id: String)

    fun isEventSent(id: String): Boolean
}
