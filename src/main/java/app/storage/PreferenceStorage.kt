package app.storage

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * One SharedPreferences file as rx-preferences reads it: the consent settings file, or the default
 * SharedPreferences where the IAB keys (IABTCF_*, IABUSPrivacy_String) go under their own names. Each
 * group of consent settings takes a key scope of the consent file ([app.prefs.Preference]).
 */
class PreferenceStorage(val sharedPreferences: SharedPreferences) {

    val rxPreferences: RxSharedPreferences = RxSharedPreferences.create(sharedPreferences)

    fun booleanPref(key: String, defaultValue: Boolean): Preference<Boolean> =
        rxPreferences.getBoolean(key, defaultValue)

    fun stringPref(key: String, defValue: String): Preference<String> = rxPreferences.getString(key, defValue)

    fun integerPref(key: String, defaultValue: Int): Preference<Int> = rxPreferences.getInteger(key, defaultValue)

    companion object {
        const val DEFAULT_BOOLEAN = false
    }
}

/** The "sync" scope of the consent settings, as the sync's flag reads it. */
typealias Storage = app.prefs.Preference
