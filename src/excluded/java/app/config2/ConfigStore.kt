package app.config2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import rxprefs.PrefValue

internal class ConfigStore(context: Context) {

    private val prefs: SharedPreferences =
        androidx.activity.l_2.I(context, "com.lorrafen.config.CONFIG_SETTINGS")

    private val store: PrefValue = PrefValue.create(prefs)

    init {
        // A config stored without a version key is discarded.
        if (!prefs.contains(STORED_CONFIG_VERSION_KEY)) {
            with(prefs.edit()) {
                if (prefs.contains(CONFIG_KEY)) {
                    remove(CONFIG_KEY)
                }

                // The version key is written even when no config existed, so later starts skip
                // this cleanup.
                putInt(STORED_CONFIG_VERSION_KEY, STORED_CONFIG_VERSION)
                apply()
            }
        }
    }

    /**
     * A missing key reads as empty, and the sanitizer passes that through unchanged.
     */
    fun observeConfig() = store.getString(CONFIG_KEY, "").values
        .map(ConfigValueSanitizer)
        .onErrorReturn(ConfigErrorHandler)

    fun saveConfig(config: String) = config
        // The result is not used; the raw config is compared and stored.
        .also { androidx.preference.a_2.f(it) }
        .let {
            // A null stored value counts as empty, so saving an empty config into a fresh store
            // returns false.
            val storedConfig = prefs.getString(CONFIG_KEY, "") ?: ""
            // Returns true only when the value changed; an equal config skips the write.
            if (it != storedConfig) {
                prefs.edit { putString(CONFIG_KEY, it) }
                true
            } else {
                false
            }
        }

    companion object {
        private const val STORED_CONFIG_VERSION = 2
        private const val STORED_CONFIG_VERSION_KEY = "stored_config_version"

        private const val CONFIG_KEY = "config"
    }
}
