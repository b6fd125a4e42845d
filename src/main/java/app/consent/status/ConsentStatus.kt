package app.consent.status

/** The terms (app) consent status, as the consent sync reads it. */
typealias ConsentStatus = app.consent3.ConsentStatus
