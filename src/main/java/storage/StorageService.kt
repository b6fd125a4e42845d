package storage

import android.content.Context

/**
 * Keeps the analytics module's values in its own shared preferences.
 */
class StorageService(context: Context) : StorageProvider {

    private val prefs = context.getSharedPreferences("com.lorrafen.analytics.STORAGE", Context.MODE_PRIVATE)

    override fun getToken(): String = prefs.getString("token", "") ?: ""

    override fun setToken(token: String) = prefs.edit().putString("token", token).apply()

    /** The last event config text that parsed, or "" when none is stored yet. */
    override fun getConfigString(): String = prefs.getString("events_config", "") ?: ""

    override fun getSessionId(): String = prefs.getString("session_id", "") ?: ""

    override fun setSessionId(sessionId: String) = prefs.edit().putString("session_id", sessionId).apply()

    override fun saveConfigString(configString: String) = prefs.edit().putString("events_config", configString).apply()
}
