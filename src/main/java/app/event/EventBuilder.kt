package app.event

/** The event builder, under the name that the session events use. */
typealias EventBuilder = Event2.EventBuilder
