/*
 * Gives read-only access to the consent setting objects: general consent, the sync flag, GDPR,
 * LAT, CCPA, the applies preferences and the easy-consent store.
 */
package consent6

import app.consent.ccpa.CcpaSettingsImpl
import app.consent.gdpr.GdprConsentSettings
import app.consent.lat.LatConsentSettings
import app.consent2.ConsentSettingsImpl
import app.consent3.ConsentPreferenceStore
import app.consent4.ConsentPreferences
import app.sync.ShouldSyncPreference

internal interface ConsentComponent {

    val consent: ConsentSettingsImpl

    val sync: ShouldSyncPreference

    val gdprConsent: GdprConsentSettings

    val lat: LatConsentSettings

    val ccpaConsent: CcpaSettingsImpl

    val applies: ConsentPreferences

    val easyConsent: ConsentPreferenceStore
}
