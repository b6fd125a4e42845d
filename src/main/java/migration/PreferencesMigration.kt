package migration

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.cache.SettingsCache
import app.logging.LogRedirector

/**
 * Moves the values of a legacy preferences file ([preferencesName]) into the settings once: [migrate] runs when the
 * file holds values, and the file is cleared afterwards, so the next start finds it empty.
 */
abstract class PreferencesMigration(
    private val context: Application,
    private val log: LogRedirector
) : SettingsCache {

    abstract val preferencesName: String

    abstract fun migrate(preferences: SharedPreferences)

    override fun run() {
        val preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        if (preferences.all.isEmpty()) return
        migrate(preferences)
        preferences.edit { clear() }
        log.d("$preferencesName migrated")
    }
}
