package rxprefs

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Observable

/** A stored value that can be read, written and observed (rx-preferences). */
typealias RxPref<T> = Preference<T>

/** The values' changes, starting with the current one. */
val <T> RxPref<T>.observable: Observable<T>
    get() = asObservable()

/** The settings store's preferences, on rx-preferences. */
class RxPrefs(preferences: SharedPreferences) {

    private val preferences = RxSharedPreferences.create(preferences)

    fun getInt(key: String, defaultValue: Int): RxPref<Int> = preferences.getInteger(key, defaultValue)

    fun getBoolean(key: String, defaultValue: Boolean): RxPref<Boolean> = preferences.getBoolean(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): RxPref<Long> = preferences.getLong(key, defaultValue)

    /** A Double, which SharedPreferences can't hold, stored as the text that [serializer] makes of it. */
    fun getDouble(key: String, defaultValue: Double, serializer: RxPrefValue.Serializer): RxPref<Double> =
        preferences.getObject(key, defaultValue, object : Preference.Converter<Double> {
            override fun deserialize(serialized: String): Double = serializer.parse(serialized)
            override fun serialize(value: Double): String = serializer.serialize(value)
        })

    companion object {
        /** The default of a Long value. */
        const val LONG = 0L
    }
}

/** How a value is kept as text. */
interface RxPrefValue {
    interface Serializer {
        fun parse(input: String): Double
        fun serialize(value: Any): String
    }
}
