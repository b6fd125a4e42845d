package app.analytics7

/** The global event tracker, under the name that the consent screens send their events to. */
internal typealias DefaultEventConsumer = GlobalEventTracker
