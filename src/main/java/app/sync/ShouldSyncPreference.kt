/*
 * Stores the should-sync flag as a boolean under the key "shouldSync". Each call asks Storage for
 * the preference again.
 */
package app.sync

import app.prefs.StoredPreference
import app.storage.Storage

internal class ShouldSyncPreference(
    private val storage: Storage
) : ShouldSyncSource {
    override fun shouldSyncFlow(): StoredPreference<Boolean> {
        return storage.getBoolean(KEY_SHOULD_SYNC)
    }

    private companion object {
        private const val KEY_SHOULD_SYNC = "shouldSync"
    }
}
