/*
 * Keeps one config string in its own preferences file, exposes it as a flow and rewrites it only
 * when the value changes; construction first clears any config saved before the version marker
 * existed.
 */
package app.config.cache

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.u_2
import androidx.core.content.edit
import preferences.PreferenceStore
import reactive.ErrorSafeFlow
import reactive.PreferencesFlow
import text.StringUtils

/**
 * Stores config as a string value in shared preferences.
 */
class ConfigStore(context: Context) {

    private val preferences: SharedPreferences =
        u_2.L(context, PREFERENCE_FILE_NAME)

    private val configStorage: PreferenceStore = PreferenceStore.of(preferences)

    init {
        // Runs only while no version marker is stored; because KEY_CONFIG is also "config", any
        // saved config is dropped and version 2 is recorded.
        if (!preferences.contains(KEY_VERSION)) {
            preferences.edit { // Cleaning up previous version of configuration
                if (preferences.contains("config")) {
                    remove("config")
                }
                putInt(KEY_VERSION, 2)
            }
        }
    }

    /**
     * Observer stored config.
     */
    fun observeConfig(): ErrorSafeFlow<String> {
        val configValues = configStorage.stringPref(KEY_CONFIG, "").values
        // EmptySafeMapper keeps "" and normalizes other values; ErrorToEmptyMapper turns any
        // Throwable into "".
        return ErrorSafeFlow(PreferencesFlow(configValues, EmptySafeMapper), ErrorToEmptyMapper)
    }

    /**
     * Updates stored config.
     * @return true if value was changed, false otherwise.
     */
    fun storeConfig(config: String): Boolean {
        StringUtils.normalize(config)
        // A missing key reads as "", so storing "" into an empty store returns false and writes
        // nothing.
        val oldValue = preferences.getString(KEY_CONFIG, "").orEmpty()
        val changed = config != oldValue
        if (changed) {
            preferences.edit {
                putString(KEY_CONFIG, config)
            }
        }
        return changed
    }

    private companion object {
        const val KEY_VERSION = "stored_config_version"
        const val PREFERENCE_FILE_NAME = "com.lorrafen.config.CONFIG_SETTINGS"
        const val KEY_CONFIG = "config"
    }
}
