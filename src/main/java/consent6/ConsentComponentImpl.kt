/*
 * Builds every consent setting as a Preference under its own key in one private SharedPreferences
 * file. The GDPR and CCPA settings also receive the app's default SharedPreferences, and GDPR also
 * gets the Gson instance. Properties are initialized at construction in declaration order. The two
 * storage fields must therefore stay above the settings that read them; a setting declared above
 * them would receive a null storage.
 */
package consent6

import android.content.Context
import app.consent.ccpa.CcpaSettingsImpl
import app.consent.gdpr.GdprConsentSettingsImpl
import app.consent.lat.LatConsentSettings
import app.consent2.ConsentSettingsImpl
import app.consent3.ConsentPreferenceStore
import app.consent4.ConsentPreferencesImpl
import app.prefs.Preference
import app.storage.PreferenceStorage
import app.sync.ShouldSyncPreference
import com.google.gson.Gson

internal class ConsentComponentImpl(
    context: Context,
    gson: Gson
) : ConsentComponent {

    /**
     * MODE_PRIVATE keeps this file readable only by this app.
     */
    private val preferenceStorage =
        context.getSharedPreferences("com.lorrafen.consent.CONSENT_SETTINGS_V2", Context.MODE_PRIVATE).let { sharedPreferences ->
            PreferenceStorage(sharedPreferences)
        }

    /**
     * The default preferences are shared across the app, and only the GDPR and CCPA settings
     * receive them.
     */
    private val parentPreferenceStorage =
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).let { defaultSharedPreferences ->
            PreferenceStorage(defaultSharedPreferences)
        }

    override val consent =
        ConsentSettingsImpl(
            Preference(
                key = "consent",
                storage = preferenceStorage
            )
        )

    override val lat =
        LatConsentSettings(
            Preference(
                key = "lat",
                storage = preferenceStorage
            )
        )

    override val applies =
        ConsentPreferencesImpl(
            Preference(
                key = "applies",
                storage = preferenceStorage
            )
        )

    override val easyConsent =
        ConsentPreferenceStore(
            Preference(
                key = "easyConsent",
                storage = preferenceStorage
            )
        )

    override val gdprConsent =
        GdprConsentSettingsImpl(
            Preference(
                key = "gdprConsent",
                storage = preferenceStorage
            ),
            parentPreferenceStorage,
            gson = gson
        )

    override val ccpaConsent =
        CcpaSettingsImpl(
            Preference(
                key = "ccpaConsent",
                storage = preferenceStorage
            ),
            parentPreferenceStorage
        )

    /**
     * This is the same object as gdprConsent under another name, typed as GdprConsentSettingsImpl;
     * gdprSettingsSource is a third name for it.
     */
    val gdprSettings = gdprConsent

    val gdprSettingsSource = gdprSettings

    override val sync =
        ShouldSyncPreference(
            Preference(
                key = "sync",
                storage = preferenceStorage
            )
        )
}
