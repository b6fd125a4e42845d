/*
 * Runs a MigrationTask over the given preferences; the error callback only logs the message, while
 * the trailing callback writes KEY_VERSION_CODE 4 back to those same preferences.
 */
package migration

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import log.migration.MigrationLog

class PreferencesMigrator(val context: Context) {

    fun migrate(preferences: SharedPreferences) {
        gr.a_2.d(
            rq.f(MigrationTask(preferences, this))
                .i(hr.a_2.c),
            { error: Throwable -> MigrationLog.error(error.message) }
        ) {
            preferences.edit {
                putInt("KEY_VERSION_CODE", 4)
            }
        }
    }
}
