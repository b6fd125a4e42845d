package app.consent4

/** The consent settings scope in which the region, its source and the server's vendor list version are kept. */
internal typealias PreferenceStorage = app.prefs.Preference

internal typealias Preference<T> = com.f2prateek.rx.preferences2.Preference<T>
