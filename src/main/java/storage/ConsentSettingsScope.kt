package storage

/** The names under which the consent settings take their key scope of the consent settings file. */
typealias KeyValueStorage = app.prefs.Preference

typealias SettingsRepository = app.prefs.Preference

typealias PreferenceStore = app.prefs.Preference
