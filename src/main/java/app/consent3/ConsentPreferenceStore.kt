/*
 * Persists ConsentStatus in key-value storage as its numeric code and falls back to UNKNOWN by
 * default.
 */
package app.consent3

import consent2.StorageConsentSettings
import com.f2prateek.rx.preferences2.Preference
import storage.KeyValueStorage

class ConsentPreferenceStore(
    storage: KeyValueStorage
) : StorageConsentSettings<app.consent3.ConsentStatus>(
    storage,
    app.consent3.ConsentStatus.UNKNOWN,
    object : Preference.Converter<app.consent3.ConsentStatus> {

        override fun deserialize(value: String): app.consent3.ConsentStatus {
            // Text that is not numeric or matches no code yields UNKNOWN: "1" gives ACCEPTED,
            // while "abc" or "7" give UNKNOWN.
            val res = value.toIntOrNull()

            return app.consent3.ConsentStatus.values()
                .firstOrNull { res != null && it.code == res }
                ?: app.consent3.ConsentStatus.UNKNOWN
        }

        override fun serialize(value: app.consent3.ConsentStatus): String = value.code.toString()
    }
), ConsentStoreFactory
