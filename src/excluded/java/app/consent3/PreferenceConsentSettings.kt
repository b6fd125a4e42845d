/*
 * Maps the three ConsentSettings preferences onto SettingsRepository entries. The state is an
 * object preference under the key "state", written through the given serializer, with defaultState
 * as its default. The two timestamps are Long entries under lastModifiedTimestamp and
 * firstModifiedTimestamp.
 */
package app.consent3

import com.google.gson.Gson
import jg.SettingsRepository

/**
 * Настройки согласий с хранением состояния и отметок времени.
 */
abstract class PreferenceConsentSettings<ConsentState : ConsentValue>(
    private val preferences: SettingsRepository,
    private val defaultState: ConsentState,
    private val serializer: tl.e_2.a_2<ConsentState>
) : ConsentSettings<ConsentState> {

    /**
     * Builds a map-valued object preference under the given key, starting from an empty map and
     * encoded by JsonMapSerializer.
     */
    fun createPreference(
        key: String,
        gson: Gson,
        typeToken: zn.a_2<Map<Any?, Any?>>
    ) = preferences.objectPreference(
        key,
        emptyMap(),
        JsonMapSerializer(gson, typeToken)
    )

    final override fun lastModifiedPreference(): tl.f_2<Long> = preferences.store.d(
        preferences.key("lastModifiedTimestamp"),
        tl.i_2.e
    )

    final override fun getState(): tl.f_2<ConsentState> =
        preferences.objectPreference("state", defaultState, serializer)

    final override fun firstModifiedPreference(): tl.f_2<Long> = preferences.store.d(
        preferences.key("firstModifiedTimestamp"),
        tl.i_2.e
    )
}
