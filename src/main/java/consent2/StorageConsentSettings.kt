/*
 * Backs consent settings with one preference bucket, keying both timestamps through the bucket's
 * key function and the state through getObject with the given default and converter.
 */
package consent2

import app.prefs.Preference as PreferenceStorage
import com.f2prateek.rx.preferences2.Preference

abstract class StorageConsentSettings<ConsentState : ConsentValue>(
    bucket: PreferenceStorage, defaultState: ConsentState, serializer: Preference.Converter<ConsentState>
) : ConsentSettings<ConsentState> {

    private val storage = bucket

    private val defaultState = defaultState

    private val serializer = serializer

    /**
     * Each access builds a new Preference handle; 0 comes back while nothing is stored, and isSet
     * tells unset apart.
     */
    override val firstModifiedTimestamp: Preference<Long>
        get() = storage.rxPreferences
            .getLong(storage.key("firstModifiedTimestamp"), 0L)

    override val lastModifiedTimestamp: Preference<Long>
        get() = storage.rxPreferences
            .getLong(storage.key("lastModifiedTimestamp"), 0L)

    override val state: Preference<ConsentState>
        get() = storage.getObject("state", defaultState, serializer)
}
