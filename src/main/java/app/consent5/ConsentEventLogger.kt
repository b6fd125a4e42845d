package app.consent5

/** The request pages' tracker, under the name that the fragment factory makes it by. */
internal typealias ConsentEventLogger = GdprConsentActions
