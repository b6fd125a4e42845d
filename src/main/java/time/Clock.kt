package time

/** The device clock, as the consent stores stamp their changes. */
typealias Clock = app.time.SystemTimeSource
