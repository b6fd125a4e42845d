package app.config2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.f2prateek.rx.preferences2.RxSharedPreferences as PrefValue

internal class ConfigStore(context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("com.lorrafen.config.CONFIG_SETTINGS", Context.MODE_PRIVATE)

    private val store: PrefValue = PrefValue.create(prefs)

    /** The settings, as the config requests and handlers read them (etag, sandbox id, the cross-promo config). */
    val sharedPreferences: SharedPreferences
        get() = prefs

    val preferences: SharedPreferences
        get() = prefs

    val rxPref: PrefValue
        get() = store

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
    fun observeConfig() = store.getString(CONFIG_KEY, "").asObservable()
        .map(ConfigValueSanitizer)
        .onErrorReturn(ConfigErrorHandler)

    fun saveConfig(config: String) = config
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

    /** Stores a config received from the server; true when it changed. */
    fun storeConfig(config: String): Boolean = saveConfig(config)

    companion object {
        private const val STORED_CONFIG_VERSION = 2
        private const val STORED_CONFIG_VERSION_KEY = "stored_config_version"

        private const val CONFIG_KEY = "config"
    }
}
