/*
 * Copies spent time, the session to send and the current group from the legacy analytics
 * preferences file into the ad settings, through the base class's migrate hook.
 */
package app.cache3

import android.app.Application
import android.content.SharedPreferences
import app.settings.AdSettings
import logging.AdsLog
import migration.PreferencesMigration

/**
 * Migrates legacy analytics session information from shared preferences into the settings.
 */
internal class AnalyticsSettingsCache(
    context: Application,
    private val settings: AdSettings
) : PreferencesMigration(context, AdsLog) {

    override val preferencesName: String = "com.lorrafen.ads.ANALYTICS_SETTINGS"

    override fun migrate(preferences: SharedPreferences) {
        settings.setSpentTime(spentTime = preferences.getLong("spent_time", 0))
        settings.setSessionToSend(sessionId = preferences.getInt("KEY_SESSION_TO_SEND", 0))
        // getString may return null, so a missing or null group becomes an empty string, while
        // absent numeric keys default to 0.
        settings.setCurrentGroup(group = preferences.getString("KEY_CURRENT_GROUP", "") ?: "")
    }
}
