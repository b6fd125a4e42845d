package app.cache

/** A step that brings stored values into the settings when the settings store is made. */
interface SettingsCache {
    fun run()
}
