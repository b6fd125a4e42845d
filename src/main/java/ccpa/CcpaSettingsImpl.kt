/*
 * Preference-backed CCPA settings: the status is stored as its numeric code with UNKNOWN as
 * default and fallback, and two further preferences, built once at construction, hold the applies
 * flag and the privacy string.
 */
package ccpa

import consent2.StorageConsentSettings as PreferenceConsentSettings
import com.f2prateek.rx.preferences2.Preference
import app.storage.PreferenceStorage as PreferenceStore
import storage.SettingsRepository

internal class CcpaSettingsImpl(
    settings: SettingsRepository,
    preferenceStore: PreferenceStore
) : PreferenceConsentSettings<CcpaStatus>(
    settings,
    CcpaStatus.UNKNOWN,
    object : Preference.Converter<CcpaStatus> {
        override fun serialize(value: CcpaStatus): String =
            value.code.toString()

        /**
         * Parses the stored text as an integer and picks the status with that code; "2" gives
         * REJECTED, while "5" or non-numeric text gives UNKNOWN.
         */
        override fun deserialize(string: String): CcpaStatus =
            string
                .toIntOrNull()
                ?.let { code -> CcpaStatus.values().firstOrNull { it.code == code } }
                ?: CcpaStatus.UNKNOWN
    }
), CcpaSettings {

    private val applies: Preference<Boolean> = preferenceStore.booleanPref(
        key = "applies",
        PreferenceStore.DEFAULT_BOOLEAN
    )

    private val ccpaString: Preference<String> = preferenceStore.stringPref(
        key = "IABUSPrivacy_String",
        defValue = ""
    )

    override fun applies(): Preference<Boolean> = applies

    override fun ccpaString(): Preference<String> = ccpaString

}
