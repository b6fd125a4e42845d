package settings

/** Adds its params (the A/B groups) to the session events. */
typealias SettingsProvider = callbacks.ResultListener
