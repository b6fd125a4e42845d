/*
 * Migrates the legacy events preferences file by recording, under its key, each entry whose stored
 * value is boolean true as a sent event in the events settings. Other entries are skipped.
 */
package app.cache3

import android.app.Application
import android.content.SharedPreferences
import events.EventsSettings
import logging.AdsLog
import migration.PreferencesMigration

internal class EventsSettingsCache(
    context: Application,
    private val settings: EventsSettings
) : PreferencesMigration(context, AdsLog) {

    override val preferencesName: String = "com.lorrafen.ads.EVENTS_SETTINGS"

    override fun migrate(preferences: SharedPreferences) {
        preferences.all.forEach { (key, value) ->
            // Only events stored as sent (true) are carried over
            if (value == true) {
                settings.markEventSent(key)
            }
        }
    }
}
