package app.analytics.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * Brings the ETS settings to the current version: settings written before versioning are version 1.
 */
internal class SettingsMigration(private val context: Context) {
    fun migrate(prefs: SharedPreferences) {
        if (!prefs.contains(VERSION)) prefs.edit().putInt(VERSION, 1).apply()
    }

    private companion object {
        const val VERSION = "settings_version"
    }
}
