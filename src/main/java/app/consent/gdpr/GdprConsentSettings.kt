package app.consent.gdpr

import com.f2prateek.rx.preferences2.Preference
import consent2.ConsentSettings
import consent3.ConsentStatus

/**
 * The stored GDPR consent: its status and timestamps, the vendor list state (a JSON object of the
 * version and the purpose and vendor bits, empty while there is none), the ad partners' consent (empty
 * while there is none), the TC string that the consent server made from them, and the IAB keys that the
 * ad SDKs read from the default SharedPreferences.
 */
internal interface GdprConsentSettings : ConsentSettings<ConsentStatus> {
    val vendorListState: Preference<String>
    val partnerListState: Preference<Map<String, Boolean>>
    val tcString: Preference<String>

    /** Writes the IAB TCF keys (IABTCF_*) of the default SharedPreferences. */
    fun writeIabKeys(values: Map<String, Any>)
}
