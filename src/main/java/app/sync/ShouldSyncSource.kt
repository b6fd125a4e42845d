/*
 * Contract for the should-sync preference; shouldSync delegates to shouldSyncFlow on each read.
 */
package app.sync

import app.prefs.StoredPreference

internal interface ShouldSyncSource {
    fun shouldSyncFlow(): StoredPreference<Boolean>

    val shouldSync: StoredPreference<Boolean>
        get() = shouldSyncFlow()
}
