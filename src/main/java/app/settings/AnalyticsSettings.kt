package app.settings

/** The session events' storage, under the name that the session manager takes it by. */
typealias AnalyticsSettings = app.session.SessionStorage
