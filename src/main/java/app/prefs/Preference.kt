package app.prefs

import app.storage.PreferenceStorage
import com.f2prateek.rx.preferences2.RxSharedPreferences
import preferences.Serialization
import com.f2prateek.rx.preferences2.Preference as RxPreference

/** A stored value as the consent settings hand it out. */
typealias StoredPreference<T> = RxPreference<T>

/**
 * One group of consent settings (ConsentComponentImpl gives each its key: "consent", "lat", "applies",
 * "easyConsent", "gdprConsent", "ccpaConsent", "sync"): its values are stored in [storage] under
 * "<key>.<name>". The settings classes name this scope in several ways (PreferenceStorage,
 * KeyValueStorage, SettingsRepository, PreferenceStore) and read it in the forms below.
 */
class Preference(val key: String, val storage: PreferenceStorage) {

    val rxPreferences: RxSharedPreferences
        get() = storage.rxPreferences

    val store: RxSharedPreferences
        get() = storage.rxPreferences

    fun key(name: String): String = "$key.$name"

    fun getBoolean(name: String): RxPreference<Boolean> = rxPreferences.getBoolean(key(name), false)

    fun booleanPreference(name: String): RxPreference<Boolean> = getBoolean(name)

    fun intPreference(default: Int, name: String): RxPreference<Int> = rxPreferences.getInteger(key(name), default)

    fun stringPreference(name: String, default: String = ""): RxPreference<String> =
        rxPreferences.getString(key(name), default)

    fun longPreference(name: String): RxPreference<Long> = rxPreferences.getLong(key(name), 0L)

    /** An Int value; -1 until one is stored. */
    fun preference(key: String): RxPreference<Int> = intPreference(-1, key)

    fun <T : Any> preference(key: String, default: T, adapter: Serialization.Serializer<T>): RxPreference<T> =
        objectPreference(key, default, adapter)

    fun <T : Any> objectPreference(name: String, default: T, serializer: Serialization.Serializer<T>): RxPreference<T> =
        getObject(name, default, object : RxPreference.Converter<T> {
            override fun deserialize(serialized: String): T = serializer.deserialize(serialized)
            override fun serialize(value: T): String = serializer.serialize(value)
        })

    fun <T : Any> getObject(name: String, default: T, converter: RxPreference.Converter<T>): RxPreference<T> =
        rxPreferences.getObject(key(name), default, converter)
}
