/*
 * Reads and writes the attempt through the settings store's levelAttempt preference on every
 * access, keeping no copy here.
 */
package levels

import app.settings.AdSettingsStore

internal class AttemptLevelImpl(settingsStore: AdSettingsStore) : AttemptLevel {

    private val settings: LevelSettingsProvider = settingsStore

    override var attempt: Int
        get() = settings.levelAttempt.get().toInt()
        set(value) {
            settings.levelAttempt.set(value)
        }
}
