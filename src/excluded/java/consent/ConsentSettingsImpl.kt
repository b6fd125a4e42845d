/*
 * Exposes consent settings as typed preferences from the settings repository. Each getter asks the
 * repository again on every read. Enum-valued settings are stored as integer codes through their
 * converters, so an unreadable stored region reads back as UNKNOWN.
 */
package consent

import preferences.Preference
import settings.SettingsRepository

class ConsentSettingsImpl(private val prefs: SettingsRepository) : ConsentSettings {
    override val easyPrivacyStyle: Preference<EasyPrivacyStyle>
        get() = prefs.objectPreference("easyPrivacyStyle", EasyPrivacyStyle.UNDEFINED, EasyPrivacyStyleConverter())

    /**
     * intPreference takes the default before the key: 2 here, and -1 for both version settings.
     */
    override val serverGdprVendorListSpecification: Preference<Int>
        get() = prefs.intPreference(2, "serverGdprVendorListSpecification")

    override val serverGdprVendorListVersion: Preference<Int>
        get() = prefs.intPreference(-1, "serverGdprVendorListVersion")

    override val easyPrivacyVersion: Preference<Int>
        get() = prefs.intPreference(-1, "easyPrivacyVersion")

    override val regionSource: Preference<RegionSource>
        get() = prefs.objectPreference("region_source", RegionSource.MANUAL, RegionSourceConverter())

    override val region: Preference<Region>
        get() = prefs.objectPreference("region", Region.UNKNOWN, RegionConverter())
}
