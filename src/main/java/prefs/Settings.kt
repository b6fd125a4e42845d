package prefs

import com.f2prateek.rx.preferences2.Preference

/** The stored user id (EUID). */
interface Settings {
    val euid: Preference<String>
}

/** [Settings] on a given preference. */
class SettingsImpl(override val euid: Preference<String>) : Settings
