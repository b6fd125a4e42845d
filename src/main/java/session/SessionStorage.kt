/*
 * Persists the install-wide session id and a per-version session count in shared preferences; the
 * per-version key is the base key plus the version name.
 */
package session

import android.content.Context
import androidx.core.content.edit
import app.device.getVersionName
import app.prefs.getSharedPreferences

internal class SessionStorage(context: Context) {

    private val appKey = context.getVersionName()
    val prefs = context.getSharedPreferences("KVJ5VpNVXuKEA2pL")

    fun getCount() = prefs.getInt("wemkePJ82HMtV4dE$appKey", 0)

    fun increment(): Pair<Int, Int> {
        // Each edit is applied to the in-memory preferences before the reread, so the returned
        // pair holds the new values.
        prefs.edit { putInt("wemkePJ82HMtV4dE", prefs.getInt("wemkePJ82HMtV4dE", 0) + 1) }
        val id = prefs.getInt("wemkePJ82HMtV4dE", 0)
        prefs.edit { putInt("wemkePJ82HMtV4dE$appKey", getCount() + 1) }
        val vid = getCount()
        return Pair(id, vid)
    }
}
