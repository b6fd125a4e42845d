package app.attempts

import logging.AdsLog

/**
 * [AttemptSettings] backed by the level attempt preference of [SettingsHolder].
 */
class SettingsAttemptSettings(
    private val settings: SettingsHolder
) : AttemptSettings {

    override var levelAttempts: Int
        get() = settings.levelAttempt.get()
        set(value) {
            settings.levelAttempt.set(value)
            // Logs every assignment, even when the value is unchanged.
            AdsLog.d { "Ads: Level attempts set to $value" }
        }
}
