package app.consent.gdpr

import app.prefs.Preference as SettingsScope
import app.storage.PreferenceStorage
import com.f2prateek.rx.preferences2.Preference
import com.google.gson.Gson
import consent2.StorageConsentSettings
import consent3.BooleanMapSerializer
import consent3.ConsentStatus

/**
 * The GDPR consent settings: kept in the consent settings file under "gdprConsent", except for the IAB
 * keys (IABTCF_TCString and the others), which go to the default SharedPreferences ([parent]) where the
 * ad SDKs read them. It also keeps the vendor list's version, language and locale (VendorListManager) and
 * the version of the ad partner list (PartnerListLoader).
 */
internal class GdprConsentSettingsImpl(
    private val scope: SettingsScope,
    private val parent: PreferenceStorage,
    val gson: Gson
) : StorageConsentSettings<ConsentStatus>(scope, ConsentStatus.UNKNOWN, object : Preference.Converter<ConsentStatus> {
    override fun deserialize(serialized: String): ConsentStatus =
        ConsentStatus.values().firstOrNull { it.code == serialized.toIntOrNull() } ?: ConsentStatus.UNKNOWN

    override fun serialize(value: ConsentStatus): String = value.code.toString()
}), GdprConsentSettings, app.vendorlist.ConsentSettings, valtetia.SettingsSource {

    override val vendorListState: Preference<String>
        get() = scope.stringPreference("vendorListState")

    override val partnerListState: Preference<Map<String, Boolean>>
        get() = scope.getObject("partnerListState", emptyMap(), BooleanMapSerializer(this))

    override val tcString: Preference<String>
        get() = parent.stringPref("IABTCF_TCString", "")

    override val vendorListVersion: Preference<Int>
        get() = scope.intPreference(-1, "vendorListVersion")

    override val vendorListLanguage: Preference<String>
        get() = scope.stringPreference("vendorListLanguage")

    override val country: Preference<String>
        get() = scope.stringPreference("country")

    override val adsPartnerListVersion: Preference<Int>
        get() = scope.intPreference(-1, "adsPartnerListVersion")

    override fun writeIabKeys(values: Map<String, Any>) {
        val editor = parent.sharedPreferences.edit()
        values.forEach { (key, value) ->
            when (value) {
                is Int -> editor.putInt(key, value)
                else -> editor.putString(key, value.toString())
            }
        }
        editor.apply()
    }
}
