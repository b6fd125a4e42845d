package consent2

import preferences.PreferenceStorage
import qh.h_2
import qh.k_2

abstract class StorageConsentSettings<ConsentState : ConsentValue>(
    bucket: PreferenceStorage, defaultState: ConsentState, serializer: qh.e_2.a_2<ConsentState>
) : ConsentSettings<ConsentState> {

    private val storage = bucket

    private val defaultState = defaultState

    private val serializer = serializer

    /**
     * Each access builds a fresh handle under a storage-scoped key. Both timestamps default to
     * k_2.e.
     */
    override val firstModifiedTimestamp: h_2
        get() = (storage.rxPreferences as k_2)
            .d(storage.key("firstModifiedTimestamp"), k_2.e)

    override val lastModifiedTimestamp: h_2
        get() = (storage.rxPreferences as k_2)
            .d(storage.key("lastModifiedTimestamp"), k_2.e)

    /**
     * An unset state reads as defaultState, decoded through serializer.
     */
    override val state: h_2
        get() = storage.getObject("state", defaultState, serializer)
}
