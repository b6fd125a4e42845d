package app.consent2

import app.prefs.Preference as SettingsScope
import com.f2prateek.rx.preferences2.Preference

/**
 * The consent flow's own settings ("consent" scope of the consent settings): whether the first
 * consent check has passed, and the ePrivacy notification's state (the session in which it was last
 * offered, and the version of the privacy text last shown).
 */
class ConsentSettingsImpl(private val storage: SettingsScope) {

    val isInitialCheckPassed: Preference<Boolean>
        get() = storage.getBoolean("isInitialCheckPassed")

    val notificationDialogShowedSession: Preference<Int>
        get() = storage.intPreference(-1, "notificationDialogShowedSession")

    fun shownVersion(): Preference<Int> = storage.intPreference(-1, "easyPrivacyShownVersion")
}
